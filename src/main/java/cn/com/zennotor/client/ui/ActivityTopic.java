/*
 * Shows an article. A background thread fetches the page at the "url" extra with Jsoup, strips or
 * restyles elements by id and loads the HTML into the WebView, while a loading fragment covers it.
 * The "news" extra (Vo_News) supplies the time line, the share and comment data and the favorite
 * key. A delayed message through ShareSDK's UIHandler reaches handleMessage, which builds the
 * OnekeyShare and then the quick comment bar. The options menu toggles a favorite record in
 * APP.FFavoritedb keyed by article id and keeps isfav and the first menu icon in step.
 */
package cn.com.zennotor.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.zennotor.client.API;
import cn.com.zennotor.client.APP;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.entity.Vo_Favorite;
import cn.com.zennotor.client.entity.Vo_News;
import cn.brisarex.utils.TipUtils;
import cn.brisarex.utils.Utils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.socialization.CommentFilter;
import cn.sharesdk.socialization.QuickCommentBar;
import cn.sharesdk.socialization.Socialization;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alibaba.fastjson.JSON;

import java.io.IOException;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 文章详情
 */
public class ActivityTopic extends ActivityBase implements Handler.Callback {

	private String url;
	private Vo_News data;

	// topic 词条处理
	private static final String ID_HEAD = "head";
	private static final String ID_BOTTOM = "bottom";
	private static final String ID_CONTENT = "content";
	private static final String ID_TIME = "time";
	private static final String ID_TITLE = "title";
	private static final String ID_TEXT = "text";
	private static final String ID_TV1 = "tv1";
	private static final String ID_TV3 = "tv3";
	private static final String ID_VIDEO = "my_video_1";
	/**
	 * Three slots joined by four non-breaking spaces each: the date, the source label and the
	 * author.
	 */
	private static final String TIME_FORMAT = "%s&nbsp;&nbsp;&nbsp;&nbsp;%s&nbsp;&nbsp;&nbsp;&nbsp;%s";
	private static final String STYLE_TITLE = "font-size:%dpx; text-align:center";
	/**
	 * Font size and line height in px; the title style takes only a font size.
	 */
	private static final String STYLE_TXT = "font-size:%dpx; line-height:%dpx; text-align:justify; text-justify:inter-ideograph";

	private String titlestyle;
	private String textstyle;

	private Menu favmenu;
	/**
	 * Mirrors whether a favorite record exists for this article; set in onCreate and flipped in
	 * favorite.
	 */
	private boolean isfav;

	@ViewInject(id = R.id.webview)
	WebView webview;

	private QuickCommentBar qcBar;
	private OnekeyShare oks;
	private CommentFilter filter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ShareSDK.initSDK(this);
		// Done before handleMessage builds the QuickCommentBar that uses the socialization
		// service.
		ShareSDK.registerService(Socialization.class);

		setContentView(R.layout.activity_topice);
		FinalActivity.initInjectedView(this);

		// The extras must carry "url" and a Vo_News under "news"; data is used by every later
		// step.
		url = getIntent().getExtras().getString("url");
		data = (Vo_News) getIntent().getExtras().getSerializable("news");

		actionBar.show();

		// Overview mode with a wide viewport lays the page out to the screen width.
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setLoadsImagesAutomatically(true);
		webview.getSettings().setDefaultTextEncodingName("utf-8");
		webview.setDrawingCacheEnabled(true);
		webview.setWebViewClient(new WebViewClient());
		webview.setWebChromeClient(new WebChromeClient());

		// For example, a font size of 16 and a line height of 28 give "font-size:16px;
		// text-align:center" and "font-size:16px; line-height:28px; …"; both are built once, so a
		// size change takes effect when the screen next opens.
		titlestyle = String.format(STYLE_TITLE, API.getFontSize());
		textstyle = String.format(STYLE_TXT, API.getFontSize(),
				API.getLineHeight());

		isfav = APP.FFavoritedb.findById(data.getArticleid(),
				Vo_Favorite.class) != null;
		
		load();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Share comes first because initQuickCommentBar hands oks to the bar.
		initOnekeyShare();
		initQuickCommentBar();
		return false;
	}

	private void initOnekeyShare() {
		oks = new OnekeyShare();
		oks.setNotification(R.drawable.ic_launcher,
				getString(R.string.app_name));
		// The article link serves as the address, title URL, URL and site URL.
		oks.setAddress(data.getArticlelink());
		oks.setTitle(getString(R.string.share));
		oks.setTitleUrl(data.getArticlelink());

		// text是分享文本
		oks.setText("分享内容");

		oks.setImagePath("图片地址");

		oks.setImageUrl(API.getAppIconPath());

		oks.setUrl(data.getArticlelink());

		oks.setComment(getString(R.string.share));

		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));

		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(data.getArticlelink());

		// Makes platform authorization use the web flow instead of single sign-on.
		oks.disableSSOWhenAuthorize();

		// The callback leaves the params unchanged, so every platform gets the same content.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				// 这里可以根据不同平台定制不同的分享内容
			}
		});
	}

	private void initQuickCommentBar() {
		// 获取快速评论控件对象
		qcBar = (QuickCommentBar) findViewById(R.id.qcBar);

		// 设置评论主题
		qcBar.setTopic(data.getArticleid(), data.getTitle(),
				data.getHumantime(), data.getAuthor());

		// 设置分享到短信页面分享文字
		qcBar.setTextToShare(new StringBuilder(String.valueOf(data.getTitle())).append("\n")
				.append(data.getArticlelink()).toString());

		// 隐藏返回按钮
		qcBar.getBackButton().setVisibility(View.GONE);

		// 不允许切换其他登录平台
		qcBar.setAuthedAccountChangeable(false);

		// Both items report code 0; the first rejects a null, blank or "null" comment, compared
		// after trimming and lowercasing.
		CommentFilter.Builder builder = new CommentFilter.Builder();
		builder.append(new CommentFilter.FilterItem() {
			@Override
			public boolean onFilter(String comment) {
				return TextUtils.isEmpty(comment)
						|| comment.trim().length() <= 0
						|| comment.trim().toLowerCase().equals("null");
			}

			@Override
			public int getFilterCode() {
				return 0;
			}
		});
		builder.append(new CommentFilter.FilterItem() {
			@Override
			public boolean onFilter(String comment) {
				if (comment != null) {
					String pureComment = comment.trim();
					// The second item rejects the trimmed comment when toWordText with limit 140
					// returns a string of a different length.
					String comm = cn.sharesdk.framework.utils.R.toWordText(pureComment, 140);
					return comm.length() != pureComment.length();
				}
				// A null comment passes this item; the first item has already caught it.
				return false;
			}

			@Override
			public int getFilterCode() {
				return 0;
			}
		});

		filter = builder.build();

		qcBar.setCommentFilter(filter);
		qcBar.setOnekeyShare(oks);

		// API.commonEnable alone decides whether the bar is shown.
		qcBar.setVisibility(API.commonEnable() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void load() {
		// The loading fragment covers R.id.ll_cover until the fetch detaches it or marks it
		// failed.
		frmMgr.showAt(frmLoad, R.id.ll_cover, false);
		BolgBody();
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

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 文章详情获取
	 */
	private void BolgBody() {
		// Android forbids network I/O on the main thread, so the fetch runs on its own thread.
		new Thread() {
			@Override
			public void run() {
				// Message 1 runs handleMessage about 100 ms later, while the fetch is still
				// running.
				UIHandler.sendEmptyMessageDelayed(1, 100, ActivityTopic.this);
				try {
					Document doc = Jsoup.connect(url).get();
					doc.body().attr("style", "background:#eef0ef");
					// The list is built before the loop, so removing elements does not disturb it;
					// children of removed elements are still visited but are no longer in the
					// document.
					Elements es = doc.body().getAllElements();
					for (Element element : es) {
						String E_id = element.id();
						// These four ids are dropped together with everything inside them.
						if (ID_HEAD.equals(E_id) || ID_BOTTOM.equals(E_id)
								|| ID_TV1.equals(E_id) || ID_TV3.equals(E_id)) {
							element.remove();
						} else if (ID_TITLE.equals(E_id)) {
							// 去掉 align 属性
							element.removeAttr("align");
							element.attr("style", titlestyle);
						} else if (ID_VIDEO.equals(E_id)) {
							// The video gets the full width at a fixed 200 px height.
							element.attr("style", "width: 100%; height: 200px;");
						} else if (ID_TIME.equals(E_id)) {
							// datetime
							String date = data.getHumantime();
							// A non-empty humantime is cut to at most 10 characters; an empty
							// one is passed through unchanged.
							if (!TextUtils.isEmpty(data.getHumantime())) {
								date = date.substring(0, Math.min(10, date.length()));
							}

							// source
							String s = "";
							// An empty source leaves the middle slot blank.
							if (!TextUtils.isEmpty(data.getSource())) {
								s = "来源：" + data.getSource();
							}

							// author
							element.html(String.format(TIME_FORMAT, date, s,
									data.getAuthor()));
						} else if (ID_TEXT.equals(E_id)) {
							// 去掉 align 属性
							element.removeAttr("align");
							element.attr("style", textstyle);
						}
					}

					// The document is serialized on the worker thread; only loading and detaching
					// run on the UI thread.
					final String html = doc.html();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Relative resources in the page resolve against this base URL.
							webview.loadDataWithBaseURL(
									"http://wap.dailynews.example/", html,
									"text/html", "utf-8", null);
							frmMgr.detach(frmLoad, R.id.ll_cover);
						}
					});
				} catch (IOException e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (frmLoad != null) {
								frmLoad.onLoadFailed();
							}
						}
					});
				}
			}
		}.start();
	}

	/**
	 * 收藏
	 */
	private void favorite() {
		Vo_Favorite f = APP.FFavoritedb.findById(data.getArticleid(),
				Vo_Favorite.class);

		// Toggle: an existing record is deleted; otherwise a new one stores data as JSON, the
		// article id and the current time in milliseconds.
		if (f != null) {
			APP.FFavoritedb.delete(f);
			isfav = false;
		} else {
			f = new Vo_Favorite();
			f.setJson(JSON.toJSONString(data));
			f.setId(data.getArticleid());
			f.setTime(System.currentTimeMillis());

			APP.FFavoritedb.save(f);
			isfav = true;
		}
		TipUtils.ShowShort(isfav ? R.string.topic_collected
				: R.string.topic_uncollect);
		// favmenu is set in onCreateOptionsMenu; item 0 carries the favorite icon.
		favmenu.getItem(0).setIcon(
				isfav ? R.drawable.ic_actionbar_collect
						: R.drawable.ic_actionbar_uncollect);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_topic, menu);

		favmenu = menu;
		// The icon starts from the isfav value looked up in onCreate.
		favmenu.getItem(0).setIcon(
				isfav ? R.drawable.ic_actionbar_collect
						: R.drawable.ic_actionbar_uncollect);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.collect:
			favorite();
			break;
		default:
			break;
		}
		// super is still called after a case is handled here.
		return super.onOptionsItemSelected(item);
	}
}
