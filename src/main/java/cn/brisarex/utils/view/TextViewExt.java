/*
 * Makes every link in the text given to setText call the listener with its URL before opening as a
 * plain link would. setText copies spanned text and swaps each URLSpan for a ReportingSpan over
 * the same range and flags. The span reads the listener only on click, so it may be set before or
 * after the text.
 */
package cn.brisarex.utils.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView whose links, when tapped, are first reported to the UrlClickListener and then opened.
 */
public class TextViewExt extends TextView {

	private UrlClickListener urlListener;

	public interface UrlClickListener {
		void onUrlClicked(String mUrl);
	}

	public TextViewExt(Context context) {
		super(context);
	}

	public TextViewExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setURLListener(UrlClickListener listener) {
		urlListener = listener;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Text without spans has no links and passes through unchanged.
		if (text instanceof Spanned) {
			SpannableStringBuilder sb = new SpannableStringBuilder(text);
			for (URLSpan span : sb.getSpans(0, sb.length(), URLSpan.class)) {
				// Spans already wrapped are kept, so text fed back through setText is not wrapped
				// twice.
				if (span instanceof ReportingSpan) {
					continue;
				}
				int start = sb.getSpanStart(span);
				int end = sb.getSpanEnd(span);
				int flags = sb.getSpanFlags(span);
				sb.removeSpan(span);
				sb.setSpan(new ReportingSpan(span.getURL()), start, end, flags);
			}
			text = sb;
		}
		super.setText(text, type);
	}

	private class ReportingSpan extends URLSpan {
		ReportingSpan(String url) {
			super(url);
		}

		@Override
		public void onClick(View widget) {
			// With no listener set, the link simply opens.
			if (urlListener != null) {
				urlListener.onUrlClicked(getURL());
			}
			super.onClick(widget);
		}
	}
}
