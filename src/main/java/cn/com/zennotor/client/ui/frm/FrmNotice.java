/*
 * Shows a one-off notice dialog built from the fragment arguments: a title, HTML content with
 * inline images, and a button that appears only when a thread id is present. Each inline image is
 * handled by HdImageGetter. It returns a placeholder URLDrawable at once and fills it later from
 * the bitmap cache in an AsyncTask. The message text is then set again so the new image bounds are
 * laid out. Each time the dialog is created, the notice id is written to preferences. Tapping the
 * button or any link in the message closes the dialog.
 */
package cn.com.zennotor.client.ui.frm;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.zennotor.client.APP;
import cn.com.zennotor.client.R;
import cn.brisarex.utils.view.TextViewExt;

/**
 * 弹出提示窗口
 */
public class FrmNotice extends DialogFragment implements View.OnClickListener, TextViewExt.UrlClickListener {
	private String threadid;
	private Dialog dialog;
	private Context context;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// getArguments() must have been set before the dialog is shown, and a missing "id" reads
		// as 0.
		Bundle arg = getArguments();
		int id = arg.getInt("id");
		String title = arg.getString("title");
		String content = arg.getString("content");
		threadid = arg.getString("threadid");
		context = getActivity();
		View v = LayoutInflater.from(context).inflate(R.layout.dialog, null);
		Button check = (Button) v.findViewById(R.id.positiveButton);
		TextView titleV = (TextView) v.findViewById(R.id.title);
		TextViewExt msgV = (TextViewExt) v.findViewById(R.id.message);
		titleV.setText(title);
		// Html.fromHtml calls the getter once per img tag, and every image starts out as the logo
		// placeholder.
		Spanned spanned = Html.fromHtml(content, new HdImageGetter(context, msgV, R.drawable.logo), null);
		msgV.setText(spanned, TextView.BufferType.SPANNABLE);
		msgV.setURLListener(this);
		// Without LinkMovementMethod, links in the spanned text would not respond to taps.
		msgV.setMovementMethod(LinkMovementMethod.getInstance());

		// With an empty or null thread id the button is removed from the layout (GONE), not just
		// hidden.
		if (!TextUtils.isEmpty(threadid)) {
			check.setOnClickListener(this);
			check.setVisibility(View.VISIBLE);
		} else {
			check.setVisibility(View.GONE);
		}
		dialog = new Dialog(getActivity(), R.style.dialog);
		dialog.setContentView(v);
		// commit() writes synchronously, so the id is stored before the dialog is returned,
		// whether or not the user reads it.
		SharedPreferences.Editor editor = APP.Setting.edit();
		editor.putInt("noticeid", id);
		editor.commit();
		return dialog;
	}

	public class HdImageGetter implements Html.ImageGetter {
		private Context context;
		private TextView tv;
		private Drawable drawableLoading;

		public HdImageGetter(Context context, TextView tv, int resid) {
			this.context = context;
			this.tv = tv;
			// One placeholder drawable is loaded per getter and wrapped by every URLDrawable it
			// creates.
			drawableLoading = context.getResources().getDrawable(resid);
		}

		@Override
		public Drawable getDrawable(String source) {
			Resources res = context.getResources();
			URLDrawable drawable = new URLDrawable(res, drawableLoading);
			new ImageAsync(drawable).execute(source);
			return drawable;
		}

		private class ImageAsync extends AsyncTask<String, Integer, Drawable> {
			private URLDrawable drawable;

			public ImageAsync(URLDrawable drawable) {
				this.drawable = drawable;
			}

			/**
			 * 后台从缓存获取drawable
			 */
			@Override
			protected Drawable doInBackground(String... params) {
				String url = params[0];
				// Only the cache is consulted, and a miss returns null so the placeholder stays.
				Bitmap bitmap = APP.FB.getBitmapFromCache(url);
				if (bitmap == null) {
					return null;
				}
				Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
				return drawable;
			}

			/**
			 * 异步获取drawable后由url-Drawable填充
			 */
			@Override
			protected void onPostExecute(Drawable result) {
				super.onPostExecute(result);
				if (result != null) {
					// Scales to the TextView's current width; if it has not been laid out yet the
					// width is 0, and the image keeps its intrinsic size.
					drawable.setDrawable(result, tv.getWidth());
					// Setting the same text again makes the TextView re-measure its image spans so
					// the new bounds take effect.
					tv.setText(tv.getText());// 重新刷新
				}
			}
		}

		public class URLDrawable extends BitmapDrawable {
			private Drawable drawable;

			public URLDrawable(Resources res, Drawable defaultDraw) {
				super(res);
				// Width 0 makes newH 0, so the placeholder is shown at its intrinsic size.
				setDrawable(defaultDraw, 0);
			}

			/**
			 * 按父控件宽度等比例缩放图片，放置到该url-Drawable中
			 */
			private void setDrawable(Drawable nDrawable, int parentWidth) {
				this.drawable = nDrawable;
				int originalW = drawable.getIntrinsicWidth();
				int originalH = drawable.getIntrinsicHeight();
				// Keeps the aspect ratio: with parentWidth 600 and a 300x200 image, newH =
				// 600*200/300 = 400 and bounds become 601x400.
				int newH = (int) ((float) parentWidth * originalH / originalW);
				if (newH != 0) {
					drawable.setBounds(0, 0, parentWidth + 1, newH);
					this.setBounds(0, 0, parentWidth + 1, newH);
				} else {
					drawable.setBounds(0, 0, originalW, originalH);
					this.setBounds(0, 0, originalW, originalH);
				}
			}

			@Override
			public void draw(Canvas canvas) {
				// The outer BitmapDrawable has no bitmap, so the visible content comes from the
				// wrapped drawable drawn within the bounds set above.
				super.draw(canvas);
				if (drawable != null) {
					drawable.draw(canvas);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The button only closes the dialog.
		this.dialog.dismiss();
	}

	@Override
	public void onUrlClicked(String mUrl) {
		// A tapped link in the message also closes the dialog.
		this.dialog.dismiss();
	}
}
