/*
 * Shows a line progress bar while a WebView page loads and hides it when loading finishes, with
 * the bar supplied by a subclass through getProgressBar. Certificate errors cancel the load
 * instead of letting it go on.
 */
package cn.com.zennotor.client.custorm.webkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.zennotor.client.core.view.RbLineProgressBar;

public abstract class RbWebViewClient extends WebViewClient {

	private Activity act;

	public RbWebViewClient(Activity activity){
		act = activity;
	}
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

		// The load is cancelled, as in the app's other web clients.
		handler.cancel();
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.create().setCancelable(false);

	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		RbLineProgressBar bar = getProgressBar();
		// The bar is fetched again on every start and finish rather than cached, so a subclass may
		// return null to have no bar or swap bars between pages.
		if(null != bar){
			bar.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		RbLineProgressBar bar = getProgressBar();
		if(null != bar){
			bar.setVisibility(View.GONE);
		}
	}

	protected abstract RbLineProgressBar getProgressBar();
}
