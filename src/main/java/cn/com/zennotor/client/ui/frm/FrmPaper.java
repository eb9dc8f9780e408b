/*
 * Shows one newspaper page in a WebView as its page image with a clickable polygon image map. On
 * first view creation it sizes and loads a local HTML shell, then requests the page JSON.
 * requestFinished parses the response into vo, and handleResult then either writes generated HTML
 * with the image and map areas or calls showFailed in the shell. Area clicks are caught by the
 * WebViewClient, which opens the article screen with the page object and the url tail as xuhao.
 * load fetches only while vo is null, so repeated onShow calls do not refetch. The JavaScript
 * reload clears vo to force a new request unless one is already running.
 */
package cn.com.zennotor.client.ui.frm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.entity.Vo_Core;
import cn.com.zennotor.client.entity.Vo_Futu;
import cn.com.zennotor.client.entity.Vo_Paper;
import cn.com.zennotor.client.entity.Vo_Xiaoyang;
import cn.com.zennotor.client.http.HttpAsyn;
import cn.com.zennotor.client.http.HttpDelegate;
import cn.com.zennotor.client.http.HttpRequest;
import cn.com.zennotor.client.http.HttpResp;
import cn.com.zennotor.client.ui.ActivityPaperContent;
import cn.brisarex.utils.LogUtils;
import cn.brisarex.utils.Utils;

import com.alibaba.fastjson.JSON;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("SetJavaScriptEnabled")
public class FrmPaper extends FrmBase implements HttpDelegate, FrmVp.OnFragmentShow {
	final String TAG = this.getClass().getSimpleName();
	@ViewInject(id = R.id.webview)
	WebView webview;
	private View contentView;
	private HttpRequest request;

	private Vo_Paper vo;
	private int webViewH;
	private int webViewW;

	public static FrmPaper newInstance(String title, String url) {
		FrmPaper webFrm = new FrmPaper();
		Bundle b = new Bundle();
		b.putString("url", url);
		b.putString("title", title);
		webFrm.setArguments(b);
		webFrm.setRetainInstance(false);
		return webFrm;
	}

	public Vo_Paper getContent() {
		return vo;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		request = new HttpRequest();
		request.setType(0);
		request.setDelegate(this);
		// The "url" argument from newInstance becomes the request address, and responses come back
		// through requestFinished.
		request.setAddr(getArguments().getString("url"));
	}

	@JavascriptInterface
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated view is kept across view re-creation and only detached from a different old
		// parent, so the WebView and its loaded page are reused.
		if (contentView != null) {
			View oldParent = (View) contentView.getParent();
			if (oldParent != null && oldParent != container) {
				((ViewGroup) oldParent).removeView(contentView);
			}
		} else {
			contentView = inflater.inflate(R.layout.fragment_paper, null);
			FinalActivity.initInjectedView(this, contentView);
			webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setDefaultTextEncodingName("utf-8");
			webview.getSettings().setSupportZoom(false);
			webview.addJavascriptInterface(new HDAppInterface(activity), "AndroidInterface");
			webview.setWebViewClient(wvc);
			webview.setDrawingCacheEnabled(true);
			webview.setOnTouchListener(webviewTouch);// 禁止拖动滚动

			// Posting defers the work until after layout, when the WebView has a real width and
			// height.
			webview.post(new Runnable() {
				@Override
				public void run() {
					webViewH = webview.getHeight();
					webViewW = webview.getWidth();
					// Fits a 345x495 reference into the view using the smaller ratio: a 690x990
					// view gives hRate 200 and wRate 200, so the scale is 200.
					int hRate = (int) (((float) webViewH) / 495 * 100);
					int wRate = (int) (((float) webViewW) / 345 * 100);
					webview.setInitialScale(hRate > wRate ? wRate : hRate);
					// The shell page supplies the showLoading and showFailed functions that load
					// and handleResult call through javascript: urls.
					webview.loadUrl("file:///android_asset/html/test.html");
					load();
				}
			});
		}
		return contentView;
	}

	private boolean isLoading;

	public void load() {
		// isLoading stays true until handleResult runs, and the JavaScript reload checks it.
		if (vo == null) {
			isLoading = true;
			webview.loadUrl("javascript:showLoading()");
			HttpAsyn.getInstance().doRequest(request);
		}
	}

	@Override
	public void requestFinished(HttpRequest httpRequest) {
		LogUtils.e(TAG, httpRequest.getAddr());
		HttpResp response = httpRequest.getResponse();
		String return_code = response.valueForKey("error_code");
		// Only an error_code of "0" parses; any other code leaves vo as it was (null when reached
		// through load), which leads to showFailed.
		if ("0".equals(return_code)) {
			parse(response.valueForSubKey("results", "banmian"));
		}
		handleResult();
	}

	private void handleResult() {
		isLoading = false;
		if (vo != null) {
			// gao and kuan are numeric strings, and a non-numeric value throws
			// NumberFormatException here.
			int gao = Integer.valueOf(vo.getDayang().getBanmiantu().getJiantu().getGao());
			int kuan = Integer.valueOf(vo.getDayang().getBanmiantu().getJiantu().getKuan());
			int hRate = (int) (((float) webViewH) / gao * 100);
			int wRate = (int) (((float) webViewW) / kuan * 100);
			// A 690x990 view and a 1380x1980 page give hRate 50 and wRate 50; these are equal, so
			// hRate - 5 = 45 is used, while hRate 60 and wRate 50 would give 40.
			webview.setInitialScale(hRate > wRate ? wRate - 10 : hRate - 5);
			// The base URL makes each area href (a xuhao) resolve to base + xuhao, which
			// shouldOverrideUrlLoading strips back off.
			webview.loadDataWithBaseURL("http://wap.zennotor.com.cn/", buildHtml(gao, kuan), "text/html", "UTF-8", null);
		} else {
			webview.loadUrl("javascript:showFailed()");
		}
	}

	/**
	 * 
	 * @param gao
	 *            版面图的高
	 * @param kuan
	 *            版面图的宽
	 */
	private String buildHtml(int gao, int kuan) {
		StringBuilder sb = new StringBuilder();
		String riqi = vo.getDayang().getRiqi();
		String banci = vo.getDayang().getBanci();
		String wenjian = vo.getDayang().getBanmiantu().getJiantu().getWenjianming();
		// The image path is built from the page's date, edition and file name.
		String url = String.format("http://wap.zennotor.com.cn/newspaper/epaper/gxrb/%s/%s/%s", riqi, banci, wenjian);
		Vo_Xiaoyang[] xiaoyangs = vo.getXiaoyang();
		if (xiaoyangs != null) {
			for (Vo_Xiaoyang vo_Xiaoyang : xiaoyangs) {
				sb.append(buildArea(vo_Xiaoyang, gao, kuan));
			}
		}
		Vo_Futu[] tupians = vo.getTupian();
		if (tupians != null) {
			for (Vo_Futu vo_Futu : tupians) {
				sb.append(buildArea(vo_Futu, gao, kuan));
			}
		}

		// The img width is kuan, so area coordinates computed in page pixels line up with the
		// image before the WebView scale is applied.
		String html = String.format("<html><body><div id=\"paper\" align=\"center\" margin=\"0px\"><map name=\"pagepicmap\">" + "%s" + "</map><img src=\"%s\" align=\"center\" width=\"%s\" border=\"0\" usemap=\"#pagepicmap\" /></div></body></html>",
				sb.toString(), TextUtils.htmlEncode(url), kuan);
		sb.delete(0, sb.length());// 清空字符串
		return html;
	}

	private String buildArea(Vo_Core vo, int gao, int kuan) {
		StringBuilder sb = new StringBuilder();
		String[] dingdians = vo.getBanmiantuyingshe().getDingdian();
		for (String s : dingdians) {
			// Each vertex is "x%,y%": "12.5%,40%" with kuan 1000 and gao 2000 gives x = 125 and y
			// = 800; a part without "%" makes substring throw.
			String[] ddpersent = s.split(",");
			assert (ddpersent.length == 2);
			float pointx = Float.valueOf(ddpersent[0].substring(0, ddpersent[0].indexOf("%"))) / 100;
			float pointy = Float.valueOf(ddpersent[1].substring(0, ddpersent[1].indexOf("%"))) / 100;

			int x = (int) (kuan * pointx);
			int y = (int) (gao * pointy);
			sb.append(x).append(",").append(y).append(",");
		}
		// Removes the trailing comma; an empty vertex array leaves sb empty and deleteCharAt(-1)
		// throws.
		sb.deleteCharAt(sb.length() - 1);
		String xuhao = vo.getXuhao();
		// A null xuhao is formatted as the text "null" in href.
		String area = String.format("<area coords=\"%s\" shape=\"polygon\" href=\"%s\"></area>", sb.toString(), xuhao == null ? null : TextUtils.htmlEncode(xuhao));
		sb.delete(0, sb.length() - 1);
		return area;
	}

	private void parse(String json) {
		// vo is reset first, so an empty body or any parse exception (which is swallowed) leaves
		// vo null.
		vo = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				vo = JSON.parseObject(json, Vo_Paper.class);
			} catch (Exception e) {
			}
		}
	}

	private final View.OnTouchListener webviewTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Consumes only move events, so the page cannot be dragged but taps still reach the
			// image map.
			return event.getAction() == MotionEvent.ACTION_MOVE;
		}
	};

	private WebViewClient wvc = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Always returns true, so the WebView never navigates itself; a url ending ".../3"
			// opens the article with xuhao "3".
			if (vo != null && !TextUtils.isEmpty(url) && url.contains("http://wap.zennotor.com.cn/")) {
				Intent intent = new Intent(activity, ActivityPaperContent.class);
				intent.putExtra("vo", vo);
				intent.putExtra("xuhao", url.substring("http://wap.zennotor.com.cn/".length()));
				startActivity(intent);
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Each finished page load scrolls 100 px horizontally.
			webview.scrollTo(100, 0);
			super.onPageFinished(view, url);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}
	};

	@Override
	public void onShow() {
		load();
	}

	@Override
	public void onPause() {
		Utils.webControl("onPause", webview);
		super.onPause();
	}

	@Override
	public void onResume() {
		Utils.webControl("onResume", webview);
		super.onResume();
	}

	public class HDAppInterface {
		Context mContext;

		HDAppInterface(Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public void reload() {
			FrmPaper.this.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!isLoading) {
						webview.loadUrl("javascript:showLoading()");
						vo = null;
						load();
					}
				}
			});
		}

		@JavascriptInterface
		public void loadDone(String wandh) {
			LogUtils.e(TAG, "下载完毕" + wandh);
		}
	}
}
