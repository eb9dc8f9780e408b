/*
 * Builds and shows alert and progress dialogs for one Activity, and runs an app-update flow: the
 * update dialog downloads a new APK, shows its progress on the positive button, then starts the
 * install. Every show method stores the dialog it creates in one shared field. getDialog,
 * dismissDialog, isShowing and the download callbacks all act on that field, so they reach
 * whichever dialog was shown last. showAlertDialogForUpdate must run before the update listeners
 * fire, because they read the version it stores. Dismissing the dialog cancels any running
 * download.
 */
package cn.com.zennotor.client.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Color;
import android.text.TextUtils;

import cn.com.zennotor.client.API;
import cn.com.zennotor.client.APP;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.entity.Vo_Version;
import cn.com.zennotor.client.http.HttpCallBack;
import cn.brisarex.utils.TipUtils;
import cn.brisarex.utils.Utils;

import java.io.File;
import java.lang.reflect.Field;

import net.tsz.afinal.http.HttpHandler;

import org.apache.http.HttpResponse;

public class DialogExt {
	static final String TAG = "Dialog";
	private Activity context;

	public DialogExt(Activity context) {
		this.context = context;
	}

	// Sets the dialog's internal mShowing flag so that a button click can keep it open
	public void setAlertDialogIsClose(DialogInterface pDialog,
			Boolean pIsClose) {
		try {
			Field field = pDialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(pDialog, pIsClose);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private AlertDialog alertDialog;

	public AlertDialog getDialog() {
		return alertDialog;
	}

	/**
	 * Skips the dismiss when the Activity is gone or finishing, or when no dialog has been shown
	 * yet.
	 */
	public void dismissDialog() {
		if (context != null && !context.isFinishing() && alertDialog != null) {
			alertDialog.dismiss();
		}
	}

	public boolean isShowing() {
		return alertDialog == null ? false : alertDialog.isShowing();

	}

	/**
	 * Stops the download whenever the update dialog closes, whether after install, on cancel or on
	 * exit.
	 */
	final OnDismissListener dismissListner = new OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			if (downloadhandler != null) {
				downloadhandler.cancel(true);
			}
		}
	};
	private HttpHandler<File> downloadhandler;

	/**
	 * Keeps the version for the button listeners. A mustUpdate of "1" labels the negative button
	 * as exit; any other value labels it "later".
	 */
	public void showAlertDialogForUpdate(Vo_Version version) {
		this.version = version;
		String isForce = version.getMustUpdate();
		showAlertDialog(R.string.version_title, version.getExplain(),
				R.string.version_bt_download,
				isForce.equals("1") ? R.string.version_bt_exit
						: R.string.version_bt_loadlater,
				loadListener,
				cancelLoadListener,
				dismissListner);
	}

	private Vo_Version version;

	/**
	 * Clearing mShowing keeps the dialog open after the click, so the positive button can show
	 * download progress. Disabling that button stops a second click from starting a second
	 * download.
	 */
	final OnClickListener loadListener = new OnClickListener() {

		@Override
		public void onClick(DialogInterface dialogInf, int which) {
			setAlertDialogIsClose(dialogInf, false);
			getDialog().getButton(which).setEnabled(false);
			loadNewApk(dialogInf);
		}
	};

	/**
	 * mShowing is set back to true so that dismissDialog really closes the dialog. A forced update
	 * ends the process. Otherwise this version is recorded as ignored through API.
	 */
	final OnClickListener cancelLoadListener = new OnClickListener() {

		@Override
		public void onClick(DialogInterface dialogInf, int which) {
			setAlertDialogIsClose(dialogInf, true);
			dismissDialog();
			if (version.getMustUpdate().equals("1")) {
				android.os.Process.killProcess(android.os.Process.myPid());
			} else {
				API.setIgnoreUpgrade(version.getVersion());
			}
		}
	};

	/**
	 * Without external storage, or without a download URL, a short error tip is shown and the
	 * dialog is closed instead of downloading. The file always goes to the same name under
	 * API.getApkDir().
	 */
	private void loadNewApk(final DialogInterface dialogInf) {
		if (!Utils.isSdcardAvailable()) {
			TipUtils.ShowShort(R.string.version_nosdcard);
			dismissDialog();
			return;
		}
		if (version == null || TextUtils.isEmpty(version.getFilePath())) {
			TipUtils.ShowShort(R.string.error_unknown);
			dismissDialog();
			return;
		}
		downloadhandler = APP.FHttp.download(version.getFilePath()
				, API.getApkDir() + "/gxrb.apk"
				, false
				, new HttpCallBack<File>() {

					@Override
					public void onSuccess(HttpResponse all, File f) {
						super.onSuccess(all, f);
						// The install is started only for a non-null file. The dialog is then made
						// closable again and dismissed.
						if (f != null) {
							Utils.installApk(context, f);
							setAlertDialogIsClose(dialogInf, true);
							dismissDialog();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorInt,
							String strMsg) {
						// Puts the download label back and re-enables the button, so the user can
						// retry from the same dialog.
						TipUtils.ShowShort(R.string.error_unknown);
						getDialog().getButton(Dialog.BUTTON_POSITIVE).setText(
								R.string.version_bt_download);
						getDialog().getButton(Dialog.BUTTON_POSITIVE)
								.setEnabled(true);
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long count, long current) {
						// Gives the percentage as an integer. For example, current 512 of count
						// 2048 gives 0.25 * 100 = 25, shown as "25%". getDialog() must still be
						// the update dialog for this to reach the right button.
						int progrees = (int) (((float) current / count) * 100);
						getDialog().getButton(Dialog.BUTTON_POSITIVE)
								.setTextColor(Color.RED);
						getDialog().getButton(Dialog.BUTTON_POSITIVE).setText(
								String.valueOf(progrees) + "%");
					}
				});

	}

	public void showAlertDialog(String TitleID, String Message) {
		if (context != null && !context.isFinishing())
			alertDialog = new AlertDialog.Builder(context)
					.setTitle(TitleID)
					.setMessage(Message)
					.setCancelable(false).show();
	}

	/**
	 * Loads the message string from resources before building. canCancel decides whether Back can
	 * close the dialog.
	 */
	public void showAlertDialog(int pTitelResID, int pMessage, boolean canCancel) {

		if (context != null && !context.isFinishing()) {

			String msg = context.getResources().getString(pMessage);

			alertDialog = new AlertDialog.Builder(context)
					.setTitle(pTitelResID)
					.setMessage(msg)
					.setCancelable(canCancel).show();

		}

	}

	public void showAlertDialog(int pTitelResID, int pMessage) {

		if (context != null && !context.isFinishing()) {

			String msg = context.getResources().getString(pMessage);

			alertDialog = new AlertDialog.Builder(context)
					.setTitle(pTitelResID)
					.setMessage(msg)
					.setCancelable(false).show();

		}
	}

	/**
	 * Resolves both resource strings before the null and finishing checks, so context must be
	 * non-null here. No negative button and no dismiss listener are set.
	 */
	public void showAlertDialog(int pTitelResID, int pMessage,
			OnClickListener pOkClickListener) {

		String title = context.getResources().getString(pTitelResID);

		String msg = context.getResources().getString(pMessage);

		showAlertDialog(title, msg, pOkClickListener, null, null);

	}

	public void showAlertDialog(int pTitelResID, String pMessage,
			OnClickListener pOkClickListener) {

		String title = context.getResources().getString(pTitelResID);

		showAlertDialog(title, pMessage, pOkClickListener, null, null);

	}

	/**
	 * Each button is added only when its listener is non-null. The dismiss listener is attached
	 * after show(), because it is set on the built dialog, not on the builder.
	 */
	public void showAlertDialog(String pTitle, String pMessage,
			OnClickListener pOkClickListener,
			OnClickListener pCancelClickListener,
			OnDismissListener pDismissListener) {

		if (context != null && !context.isFinishing()) {

			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
					.setTitle(pTitle)
					.setMessage(pMessage)
					.setCancelable(false);

			if (pOkClickListener != null)
				dialogBuilder.setPositiveButton(android.R.string.ok,
						pOkClickListener);

			if (pCancelClickListener != null)
				dialogBuilder.setNegativeButton(android.R.string.cancel,
						pCancelClickListener);

			alertDialog = dialogBuilder.show();

			if (pDismissListener != null)
				alertDialog.setOnDismissListener(pDismissListener);

		}
	}

	/**
	 * Always adds both OK and Cancel buttons, even when a listener is null.
	 */
	public void showAlertDialog(int pTitle, int pMessage,
			OnClickListener pOkClickListener,
			OnClickListener pCancelClickListener,
			OnDismissListener pDismissListener) {

		if (context != null && !context.isFinishing()) {

			alertDialog = new AlertDialog.Builder(context).setTitle(pTitle)
					.setMessage(pMessage)
					.setPositiveButton(android.R.string.ok, pOkClickListener)
					.setNegativeButton(android.R.string.cancel,
							pCancelClickListener).setCancelable(false).show();

			if (pDismissListener != null)
				alertDialog.setOnDismissListener(pDismissListener);

		}
	}

	/**
	 * Does not call setCancelable, so it keeps the builder default, unlike the other overloads.
	 */
	public void showAlertDialog(String pTitle, String pMessage,
			String pPositiveButtonLabel, String pNegativeButtonLabel,
			OnClickListener pOkClickListener,
			OnClickListener pCancelClickListener,
			OnDismissListener pDismissListener) {

		if (context != null && !context.isFinishing()) {

			alertDialog = new AlertDialog.Builder(context).setTitle(pTitle)
					.setMessage(pMessage)
					.setPositiveButton(pPositiveButtonLabel, pOkClickListener)
					.setNegativeButton(pNegativeButtonLabel,
							pCancelClickListener).show();

			if (pDismissListener != null)
				alertDialog.setOnDismissListener(pDismissListener);
		}
	}

	public void showAlertDialog(int titleId, String msg, int pLabelId,
			int nLabelId, OnClickListener pOkClickListener,
			OnClickListener pCancelClickListener,
			OnDismissListener pDismissListener) {

		if (context != null && !context.isFinishing()) {

			alertDialog = new AlertDialog.Builder(context).setTitle(titleId)
					.setMessage(msg)
					.setPositiveButton(pLabelId, pOkClickListener)
					.setNegativeButton(nLabelId, pCancelClickListener)
					.setCancelable(false).show();

			if (pDismissListener != null)
				alertDialog.setOnDismissListener(pDismissListener);
		}
	}

	public ProgressDialog showProgressDialog(int pTitelResID, String pMessage,
			OnCancelListener pCancelClickListener) {

		String title = context.getResources().getString(pTitelResID);

		return showProgressDialog(title, pMessage, pCancelClickListener);

	}

	/**
	 * Indeterminate and cancelable. Unlike the alert methods, there is no finishing check. The
	 * ProgressDialog also replaces the shared dialog field, so getDialog and dismissDialog act on
	 * it afterwards.
	 */
	public ProgressDialog showProgressDialog(String pTitle, String pMessage,

	OnCancelListener pCancelClickListener) {

		alertDialog = ProgressDialog.show(context, pTitle, pMessage,

		true, true);
		alertDialog.setOnCancelListener(pCancelClickListener);

		return (ProgressDialog) alertDialog;

	}

}
