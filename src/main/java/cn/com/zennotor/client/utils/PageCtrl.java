/*
 * Opens the app's screens. Each static helper builds an explicit Intent for one activity class and
 * attaches its arguments as extras under fixed string keys. It then starts that intent from the
 * caller, and when given an Activity it also passes that Activity to AAnim.ActivityStartAnimation.
 * The helpers share no state, so they can be called in any order. The extra keys and value types
 * here must match what each target activity reads, since a renamed key or a changed type leaves
 * the target seeing that extra as missing.
 */
package cn.com.zennotor.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.com.zennotor.client.app.HtmlActivity;
import cn.com.zennotor.client.model.live.LiveItemBean;
import cn.com.zennotor.client.model.news.HighRiseBean;
import cn.com.zennotor.client.model.news.NewsDetailBean;
import cn.com.zennotor.client.model.video.VideoItemBean;
import cn.com.zennotor.client.module.MainActivity;
import cn.com.zennotor.client.module.actives.activity.HuodongDetailActivity;
import cn.com.zennotor.client.module.live.activity.LiveDetailActivity;
import cn.com.zennotor.client.module.live.activity.LiveListActivity;
import cn.com.zennotor.client.module.live.activity.TxtAndPicActivity;
import cn.com.zennotor.client.module.live.activity.VideoLivingActivity;
import cn.com.zennotor.client.module.login.LoginActivityNew;
import cn.com.zennotor.client.module.nanning.activity.ChangeCityActivity;
import cn.com.zennotor.client.module.news.HotNewsActivity;
import cn.com.zennotor.client.module.news.activity.ActiveSkipeActivity;
import cn.com.zennotor.client.module.news.activity.CommentActivity;
import cn.com.zennotor.client.module.news.activity.DangWuActivity;
import cn.com.zennotor.client.module.news.activity.FuWuMainActivity;
import cn.com.zennotor.client.module.news.activity.HighriseActivity;
import cn.com.zennotor.client.module.news.activity.HighriseDetialActivity;
import cn.com.zennotor.client.module.news.activity.Home_MyActivity;
import cn.com.zennotor.client.module.news.activity.LiveSearchActivity;
import cn.com.zennotor.client.module.news.activity.MyEditColumnActivity;
import cn.com.zennotor.client.module.news.activity.NewsSzbDetailActivity;
import cn.com.zennotor.client.module.news.activity.NewsVideoActivity;
import cn.com.zennotor.client.module.news.activity.ScanActivity;
import cn.com.zennotor.client.module.news.activity.SearchActivity;
import cn.com.zennotor.client.module.news.activity.WebviewActivity;
import cn.com.zennotor.client.module.news.activity.WinDowActivity;
import cn.com.zennotor.client.module.news.activity.ZhengWuActivity;
import cn.com.zennotor.client.module.newspager.activity.NewspagerActivity;
import cn.com.zennotor.client.module.personal.acticity.HtmlSaoActivity;
import cn.com.zennotor.client.module.personal.acticity.SystemSetActivity;
import cn.com.zennotor.client.module.subscribe.activity.SubscribeDetailActivity;
import cn.com.zennotor.client.module.subscribe.activity.SubscribeMeActivity;
import cn.com.zennotor.client.module.subscribe.activity.SubscribeMoreActivity;
import cn.com.zennotor.client.module.tvlive.activity.TVLiveActivity;
import cn.com.zennotor.client.module.tvlive.activity.TVLiveDetailActivity;
import cn.com.zennotor.client.module.wenzheng.WenzhengActivity;
import cn.com.zennotor.client.module.wenzheng.activity.NWebViewActivity;
import cn.com.zennotor.client.module.yinsizhengce.PublicWebviewActivity;

public class PageCtrl {

	/**
	 * Sends no extras, then passes the same Activity to AAnim.ActivityStartAnimation after
	 * startActivity. Every helper below that takes an Activity follows this pattern.
	 */
	public static void start2MainActivity(Activity ctx) {
		Intent intent = new Intent(ctx, MainActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2EditColumnActivity(Activity ctx) {
		Intent intent = new Intent(ctx, MyEditColumnActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2SystemSetActivity(Activity ctx) {
		Intent intent = new Intent(ctx, SystemSetActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2HomeMyActivity(Activity ctx) {
		Intent intent = new Intent(ctx, Home_MyActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2SearchActivity(Activity ctx) {
		Intent intent = new Intent(ctx, SearchActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2SearchLiveActivity(Activity ctx) {
		Intent intent = new Intent(ctx, LiveSearchActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	/**
	 * Starts the same SystemSetActivity as start2SystemSetActivity, also with no extras.
	 */
	public static void start2SetActivity(Activity ctx) {
		Intent intent = new Intent(ctx, SystemSetActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2LoginActivity(Activity ctx) {
		Intent intent = new Intent(ctx, LoginActivityNew.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	/**
	 * The ids and types go as string extras under nid, newsid, newstype and type, and the whole
	 * NewsDetailBean goes under newsbean. putExtra accepts the bean only because NewsDetailBean is
	 * Serializable or Parcelable, so that type must stay one of them.
	 */
	public static void startCommActivity(Activity ctx, String nid,
			String type, String newstype,String newsid,NewsDetailBean newsBean) {
		Intent intent = new Intent(ctx, CommentActivity.class);
		intent.putExtra("nid", nid);
		intent.putExtra("newsid", newsid);
		intent.putExtra("newstype", newstype);
		intent.putExtra("type", type);
		intent.putExtra("newsbean", newsBean);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	/**
	 * The bean's vid is sent three times, under rvalue, nid and tid, so any of those keys yields
	 * the same id. The title also goes separately beside the whole bean. videoItemBean must not be
	 * null, because getVid and getTitle are called on it before the intent starts.
	 */
	public static void start2VideoPlayActivity(Activity ctx, String from,
			VideoItemBean videoItemBean) {
		Intent intent = new Intent(ctx, NewsVideoActivity.class);
		intent.putExtra("rvalue", videoItemBean.getVid());
		intent.putExtra("nid", videoItemBean.getVid());
		intent.putExtra("tid", videoItemBean.getVid());
		intent.putExtra("from", from);
		intent.putExtra("title", videoItemBean.getTitle());
		intent.putExtra("videoItemBean", videoItemBean);

		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	/**
	 * The url comes before the Activity here, unlike the order of the other helpers.
	 */
	public static void start2HuodongDetailActivity(String url, Activity ctx) {
		Intent intent = new Intent(ctx, HuodongDetailActivity.class);
		intent.putExtra("url", url);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2TxtAndPicActivity(Activity ctx) {
		Intent intent = new Intent(ctx, TxtAndPicActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2VideoLivingActivity(Activity ctx) {
		Intent intent = new Intent(ctx, VideoLivingActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2SubscribeMeActivity(Activity ctx) {
		Intent intent = new Intent(ctx, SubscribeMeActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2SubscribeMoreActivity(Activity ctx) {
		Intent intent = new Intent(ctx, SubscribeMoreActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	/**
	 * Logs both ids, then sends them under focusUid and tid.
	 */
	public static void start2SubscribeDetailActivity(Activity ctx,
			String focusUid, String tid) {
		Intent intent = new Intent(ctx, SubscribeDetailActivity.class);
		LogUtils.i("uid-->" + focusUid);
		LogUtils.i("tid-->" + tid);
		intent.putExtra("focusUid", focusUid);
		intent.putExtra("tid", tid);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2WinDowActivity(Activity ctx) {
		Intent intent = new Intent(ctx, WinDowActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2DangWuActivity(Activity ctx) {
		Intent intent = new Intent(ctx, DangWuActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2ZhengWuActivity(Activity ctx) {
		Intent intent = new Intent(ctx, ZhengWuActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2FuwuActivity(Activity ctx) {
		Intent intent = new Intent(ctx, FuWuMainActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	/**
	 * Takes a plain Context and, unlike the Activity-based helpers, makes no AAnim call.
	 */
	public static void start2HighriseActivity(Context ctx) {
		Intent intent = new Intent(ctx, HighriseActivity.class);
		ctx.startActivity(intent);
	}

	/**
	 * areaid is the only extra and is passed through unchanged.
	 */
	public static void start2WenZhengActivity(Activity ctx, String areaid) {
		Intent intent = new Intent(ctx, WenzhengActivity.class);
		intent.putExtra("areaid", areaid);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2TVLiveActivity(Activity ctx, String areaid) {
		Intent intent = new Intent(ctx, TVLiveActivity.class);
		intent.putExtra("areaid", areaid);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	/**
	 * The keys SZBuRL and SZBTITLEE must be spelled exactly as NewsSzbDetailActivity reads them.
	 */
	public static void start2NewsPagerDetailActivity(Activity ctx,
			String url, String title) {
		Intent intent = new Intent(ctx, NewsSzbDetailActivity.class);
		intent.putExtra("SZBuRL", url);
		intent.putExtra("SZBTITLEE", title);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	/**
	 * The HighRiseBean goes whole under the key bean.
	 */
	public static void start2HighriseDetialActivity(Activity ctx,
			HighRiseBean bean) {
		Intent intent = new Intent(ctx, HighriseDetialActivity.class);
		intent.putExtra("bean", bean);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	/**
	 * All four start2FuWuDetialActivity overloads open HtmlActivity with the url under url, and
	 * each longer one adds extras. An extra that an overload does not send is absent from the
	 * intent, so the receiving screen sees it as missing.
	 */
	public static void start2FuWuDetialActivity(Activity ctx, String fuwuurl) {
		Intent intent = new Intent(ctx, HtmlActivity.class);
		intent.putExtra("url", fuwuurl);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	/**
	 * Logs the url at error level, then adds type beside it.
	 */
	public static void start2FuWuDetialActivity(Activity ctx, String fuwuurl,
			String type) {
		LogUtils.e("url url url:" + fuwuurl);
		Intent intent = new Intent(ctx, HtmlActivity.class);
		intent.putExtra("url", fuwuurl);
		intent.putExtra("type", type);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}
	/**
	 * Adds shareimgurl and sharetitle to the url and type.
	 */
	public static void start2FuWuDetialActivity(Activity ctx, String fuwuurl,
			String type,String shareimgurl,String sharetitle) {
		LogUtils.e("url url url:" + fuwuurl);
		Intent intent = new Intent(ctx, HtmlActivity.class);
		intent.putExtra("url", fuwuurl);
		intent.putExtra("type", type);
		intent.putExtra("shareimgurl", shareimgurl);
		intent.putExtra("sharetitle", sharetitle);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}
	/**
	 * Takes a Context, so no animation is run. It sends a separate shareurl and a sharedesc but no
	 * type, and is picked over the five-argument overload by its sixth argument.
	 */
	public static void start2FuWuDetialActivity(Context ctx, String url,
			String shareurl , String shareimgurl,String sharetitle, String sharedesc ) {
		LogUtils.e("url url url:" + url);
		Intent intent = new Intent(ctx, HtmlActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("shareurl", shareurl);
		intent.putExtra("shareimgurl", shareimgurl);
		intent.putExtra("sharetitle", sharetitle);
		intent.putExtra("sharedesc", sharedesc);
		ctx.startActivity(intent);
	}

	/**
	 * All six values go as string extras, each under the key matching its parameter name.
	 */
	public static void start2TVLiveDetailActivity(Activity ctx, String areaid,
			String id, String type, String title, String logo, String address) {
		Intent intent = new Intent(ctx, TVLiveDetailActivity.class);
		intent.putExtra("areaid", areaid);
		intent.putExtra("id", id);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		intent.putExtra("logo", logo);
		intent.putExtra("address", address);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	/**
	 * The name parameter is sent under the key title, not name.
	 */
	public static void start2NewsPagerActivity(Activity ctx, String url,
			String name) {
		Intent intent = new Intent(ctx, NewspagerActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", name);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2LiveListActivity(Activity ctx, String type) {
		Intent intent = new Intent(ctx, LiveListActivity.class);
		intent.putExtra("type", type);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	/**
	 * The LiveItemBean goes whole under the key bean, as in start2HighriseDetialActivity.
	 */
	public static void start2LiveDetailActivity(Activity ctx, LiveItemBean bean) {
		Intent intent = new Intent(ctx, LiveDetailActivity.class);
		intent.putExtra("bean", bean);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}
	
	public static void start2ChangeCityActivity(Activity ctx) {
		Intent intent = new Intent(ctx, ChangeCityActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2HtmlSaoActivity(Activity ctx, String url) {
		Intent intent = new Intent(ctx, HtmlSaoActivity.class);
		intent.putExtra("url", url);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2ScanActivity(Activity ctx) {
		Intent intent = new Intent(ctx, ScanActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2AcitveSkipeActivity(Activity ctx) {
		Intent intent = new Intent(ctx, ActiveSkipeActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}
	
	public static void start2UnityPlayerMapActivity(Activity ctx) {
		Intent intent = new Intent(ctx, ActiveSkipeActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}
	/**
	 * Sends url, title and nid as string extras.
	 */
	public static void start2NWebViewActivity(Activity ctx, String url,
			String title, String nid) {
		Intent intent = new Intent(ctx, NWebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("nid", nid);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	/**
	 * Like start2HighriseActivity, it accepts a plain Context and runs no animation.
	 */
	public static void start2HotNewsActivity(Context ctx) {
		Intent intent = new Intent(ctx, HotNewsActivity.class);
		ctx.startActivity(intent);
	}

	/**
	 * Only this overload opens WebviewActivity; every other start2WebviewActivity overload opens
	 * PublicWebviewActivity.
	 */
	public static void start2WebviewActivity(Activity ctx) {
		Intent intent = new Intent(ctx, WebviewActivity.class);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	public static void start2WebviewActivity(Activity ctx, String url,
			String title) {
		Intent intent = new Intent(ctx, PublicWebviewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}
	
	/**
	 * Opens the address a scanned code gave; "outside" keeps the bridge from its pages.
	 */
	public static void start2ScanResultActivity(Activity ctx, String url,
			String title) {
		// outside is sent as the boolean true; otherwise the extras match the two-string
		// start2WebviewActivity.
		Intent intent = new Intent(ctx, PublicWebviewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("outside", true);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}

	/**
	 * The compiler picks this overload or the next one by the fourth argument's type. A String
	 * lands here under needshare, and a boolean goes to the next one under needbfd.
	 */
	public static void start2WebviewActivity(Activity ctx, String url,
			String title,String needshare) {
		Intent intent = new Intent(ctx, PublicWebviewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("needshare", needshare);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}
	
	/**
	 * needbfd is stored as a boolean extra, so the screen must read it with a boolean getter;
	 * getStringExtra would return null for it.
	 */
	public static void start2WebviewActivity(Activity ctx, String url,
			String title,boolean needbfd) {
		Intent intent = new Intent(ctx, PublicWebviewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("needbfd", needbfd);
		ctx.startActivity(intent);
		AAnim.ActivityStartAnimation(ctx);
	}
	
}
