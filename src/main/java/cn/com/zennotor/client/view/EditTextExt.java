/*
 * EditText that shows images inline by covering placeholder text with ImageSpans. The insert
 * methods add a marked image at the cursor or at the end. The updateBitmap methods rescan the
 * current text for marks and lay new spans over each match, so the plain text keeps the mark
 * strings while the user sees pictures. mContext is kept for building Bitmap-based spans.
 */
package cn.com.zennotor.client.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.com.zennotor.client.APP;
import cn.brisarex.utils.LogUtils;
import cn.brisarex.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextExt extends EditText {

	private Context mContext;

	public EditTextExt(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public EditTextExt(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	/**
	 * Rebuilds the whole text with "[smile]" appended and the span covering only that suffix. For
	 * example, "hi" (length 2) gives a span over 2 to 9. Then setText replaces the old content.
	 */
	public void insertIcon(int id) {
		SpannableString ss = new SpannableString(TextUtils.concat(getText(),
				"[smile]"));
		Drawable d = getResources().getDrawable(id);
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
		ss.setSpan(span, getText().length(), getText().length()
				+ "[smile]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		setText(ss);

	}

	public void insertDrawable(Drawable d, String mark) {

		ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
		SpannableString ss = new SpannableString(mark);
		ss.setSpan(imageSpan, 0, mark.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		Editable editable = this.getEditableText();
		int selectedIndex = getSelectionStart();
		LogUtils.e("", String.valueOf(selectedIndex));
		ss.getSpans(0, ss.length(), ImageSpan.class);
		// A cursor at 0 or no selection appends at the end, so an image is never put before the
		// first character here.
		if (selectedIndex <= 0) {
			editable.append(ss);
		} else {
			editable.insert(selectedIndex, ss);
		}

	}

	public void updateBitmap(Drawable replaceDrawable, String mark) {
		Editable text = this.getText();
		// The mark is compiled as a regular expression, so any regex characters in it act as a
		// pattern. Each match is replaced by the mark itself. For a literal mark the length does
		// not change, so match positions from the unchanged string stay valid.
		Pattern pattern = Pattern.compile(mark);
		Matcher matcher = pattern.matcher(text.toString());
		while (matcher.find()) {
			SpannableString ss = new SpannableString(mark);
			ImageSpan imageSpan = new ImageSpan(replaceDrawable, ImageSpan.ALIGN_BOTTOM);
			ss.setSpan(imageSpan, 0, mark.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.replace(matcher.start(), matcher.end(), ss, 0, ss.length());
		}
	}

	public void updateBitmap() {
		Editable text = this.getText();
		// Matches marks such as "^123^". The digits are read as a drawable resource id and drawn
		// 24dp square, converted with the screen density.
		Pattern p = Pattern.compile("(\\^)(\\d+)(\\^)");
		Matcher matcher = p.matcher(text.toString());
		while (matcher.find()) {
			String mark = matcher.group();
			String idStr = mark.replace("^", "");
			int resId;
			Drawable d = null;
			try {
				resId = Integer.parseInt(idStr);
				d = getResources().getDrawable(resId);
				d.setBounds(0, 0, Utils.dip2px(APP.DM.density, 24), Utils.dip2px(APP.DM.density, 24));
			} catch (NumberFormatException nfe) {
				continue;
			} catch (Resources.NotFoundException nfe) {
				continue;
			}
			SpannableString ss = new SpannableString(mark);
			ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
			ss.setSpan(imageSpan, 0, mark.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.replace(matcher.start(), matcher.end(), ss, 0, ss.length());
		}
	}

	public void updateBitmap(Bitmap replaceBitmap, String mark, String newMark) {
		Editable text = this.getText();
		Pattern pattern = Pattern.compile(mark);
		Matcher matcher = pattern.matcher(text.toString());
		int offset = 0;
		while (matcher.find()) {
			SpannableString ss = new SpannableString(newMark);
			ImageSpan imageSpan = new ImageSpan(mContext, replaceBitmap, ImageSpan.ALIGN_BOTTOM);
			ss.setSpan(imageSpan, 0, newMark.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.replace(matcher.start() + offset, matcher.end() + offset, ss, 0, ss.length());
			// Tracks how far later matches have shifted. For example, with mark "abc" and newMark
			// "x", the first match at 5 to 8 adds -2, so a later match found at 10 to 13 is
			// replaced at 8 to 11.
			offset += ss.length() - (matcher.end() - matcher.start());
		}
	}

	public void insertBitmap(Bitmap bitmap, String mark) {
		ImageSpan imageSpan = new ImageSpan(mContext, bitmap, ImageSpan.ALIGN_BOTTOM);
		SpannableString ss = new SpannableString(mark);
		ss.setSpan(imageSpan, 0, mark.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		Editable editable = this.getEditableText();
		int selectedIndex = getSelectionStart();
		LogUtils.e("", String.valueOf(selectedIndex));
		ss.getSpans(0, ss.length(), ImageSpan.class);
		// Unlike insertDrawable, a cursor at 0 inserts at the start, and only a negative selection
		// appends.
		if (selectedIndex < 0) {
			editable.append(ss);
		} else {
			editable.insert(selectedIndex, ss);
		}
	}

}
