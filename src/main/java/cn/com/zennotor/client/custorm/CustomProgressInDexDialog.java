/*
 * Shows a centered loading dialog whose ImageView background animation starts once the window
 * gains focus. A static field records a started dialog between onStart and onStop, and focus
 * changes do nothing while that field is null.
 */
package cn.com.zennotor.client.custorm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.com.zennotor.client.R;

public class CustomProgressInDexDialog extends Dialog {

	public CustomProgressInDexDialog(Context context)
	{
		super(context);
	}

	public CustomProgressInDexDialog(Context context, int theme)
	{
		super(context, theme);
	}

	/**
	 * Holds the most recently shown dialog while it is showing; cleared when it stops.
	 */
	private static CustomProgressInDexDialog customProgressDialog = null;

	@Override
	protected void onStart()
	{
		super.onStart();
		customProgressDialog = this;
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// The field is cleared only when it still points at this dialog, so stopping an older
		// dialog does not wipe a newer one that started later.
		if (customProgressDialog == this)
		{
			customProgressDialog = null;
		}
	}

	public static CustomProgressInDexDialog createDialog(Context context,boolean type)
	{
		CustomProgressInDexDialog customProgressDialog = new CustomProgressInDexDialog(context,
				R.style.progressDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.load_progress_index,
				null);
		customProgressDialog.setContentView(view);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		// When type is true, touches outside the window do not cancel the dialog; when it is
		// false, the default setting stays.
		if (type){
			customProgressDialog.setCanceledOnTouchOutside(false);
		}
		return customProgressDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{

		// The field is static, so this checks that some dialog of this class is between onStart
		// and onStop, not necessarily this one.
		if (customProgressDialog == null)
		{
			return;
		}

		ImageView imageView = (ImageView) this
				.findViewById(R.id.loadingImageView);
		// The layout's loadingImageView must have an AnimationDrawable background, or this cast
		// throws.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView
				.getBackground();
		animationDrawable.start();
	}

	/**
	 * Ignores its argument and returns this, so calls can chain without changing the dialog;
	 * setMessage behaves the same way.
	 */
	public CustomProgressInDexDialog setTitile(String strTitle)
	{
		return this;
	}

	public CustomProgressInDexDialog setMessage(String strMessage)
	{
		return this;
	}

}
