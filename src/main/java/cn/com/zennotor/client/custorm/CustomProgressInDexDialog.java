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
	 * Holds the most recently created dialog, and each createDialog replaces it.
	 * onWindowFocusChanged works on this one, not on this.
	 */
	private static CustomProgressInDexDialog customProgressDialog = null;

	/**
	 * When type is true, touches outside do not cancel the dialog.
	 */
	public static CustomProgressInDexDialog createDialog(Context context,boolean type)
	{
		customProgressDialog = new CustomProgressInDexDialog(context,
				R.style.progressDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.load_progress_index,
				null);
		customProgressDialog.setContentView(view);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		if (type){
			customProgressDialog.setCanceledOnTouchOutside(false);
		}
		return customProgressDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{

		if (customProgressDialog == null)
		{
			return;
		}

		// The background of loadingImageView must be an AnimationDrawable. It is started here
		// because frame animation needs the window attached.
		ImageView imageView = (ImageView) customProgressDialog
				.findViewById(R.id.loadingImageView);
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView
				.getBackground();
		animationDrawable.start();
	}

	public CustomProgressInDexDialog setTitile(String strTitle)
	{
		return customProgressDialog;
	}

	public CustomProgressInDexDialog setMessage(String strMessage)
	{
		return customProgressDialog;
	}

}
