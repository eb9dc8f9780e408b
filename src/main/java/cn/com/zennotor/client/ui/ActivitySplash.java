/*
 * Launch screen that shows a splash image and an ad image, fades the splash away after 500 ms and
 * then opens the guide or the main screen. The splash comes from an API URL or, when that is
 * empty, a bundled drawable. onResume creates a new timer and schedules both steps, and onPause
 * cancels it, so leaving and coming back restarts the countdown. The back key is swallowed while
 * the screen is up.
 */
package cn.com.zennotor.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.com.zennotor.client.API;
import cn.com.zennotor.client.APP;
import cn.com.zennotor.client.R;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class ActivitySplash extends Activity {

	@ViewInject(id = R.id.iv_ad)
	ImageView ivAd;

	@ViewInject(id = R.id.iv_bg)
	ImageView ivSplash;

	private Animation animOut;
	private long lasttime = 2000;
	private Timer timer;
	private String urlSplash;
	private String urlAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);
		FinalActivity.initInjectedView(this);

		MobclickAgent.updateOnlineConfig(this);

		animOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);

		// init splash image.
		urlSplash = API.getSplashImage();
		urlAd = API.getAdImage();
		// A null or empty URL falls back to R.drawable.splash.
		if (TextUtils.isEmpty(urlSplash)) {
			ivSplash.setImageResource(R.drawable.splash);
		} else {
			APP.FB.display(ivSplash, urlSplash, null, null);
		}

		APP.FB.display(ivAd, urlAd, null, null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		APP.FB.onPause();
		// Cancelling drops any pending fade and navigation, so a splash paused before its deadline
		// does not jump ahead.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		APP.FB.onResume();

		// Replaces the initial 2000 each time. The wait is 1500 ms without an ad and 2500 ms with
		// one. Every onResume schedules both tasks again on a fresh timer.
		lasttime = TextUtils.isEmpty(urlAd) ? 1500 : 2500;
		timer = new Timer();

		showAdDelay();
		goHomeDelay();

	}

	private void showAdDelay() {
		// TimerTask runs on the timer thread, so the view changes are posted to the UI thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The splash view sits over the ad; hiding it reveals the ad, and no
						// listener is attached to the fade.
						ivSplash.setVisibility(View.GONE);
						ivSplash.startAnimation(animOut);
						animOut.setAnimationListener(null);
					}
				});
			}
		}, 500);
	}

	/**
	 * 延时跳转到下个页面
	 */
	private void goHomeDelay() {
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// True opens ActivityGuid, otherwise ActivityMain; finish keeps the splash out of
				// the back stack.
				boolean isfirst = API.getFirstState();
				Intent intent = new Intent();
				intent.setClass(ActivitySplash.this,
						isfirst ? ActivityGuid.class : ActivityMain.class);
				startActivity(intent);
				finish();
			}
		}, lasttime);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns true without reaching super, so it is consumed.
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
}
