/*
 * Abstract base for sliding-menu screens. onCreate sets up a two-sided SlidingMenu, the action
 * bar, a FrmMgr and an update dialog, and schedules an automatic version check after 5 s. onResume
 * and onPause toggle isActive, the shared image loaders and the API version listener, so callbacks
 * reach only the activity in front. As FrmVp.OnSlideLimit it locks swipe directions, and as
 * API.OnGlobalListener it shows update dialogs and notice fragments. The back key finishes at once
 * or, after setExitDelay(true), needs two presses within 1.5 s; subclasses supply load and parse.
 */
package cn.com.zennotor.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import cn.com.zennotor.client.API;
import cn.com.zennotor.client.APP;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.business.FrmMgr;
import cn.com.zennotor.client.constant.SlideLimit;
import cn.com.zennotor.client.entity.NoticeVo;
import cn.com.zennotor.client.entity.Vo_Version;
import cn.com.zennotor.client.ui.frm.FrmNotice;
import cn.com.zennotor.client.ui.frm.FrmVp;
import cn.com.zennotor.client.view.DialogExt;
import cn.brisarex.utils.TipUtils;
import cn.sharesdk.framework.ShareSDK;

import com.actionbarsherlock.app.ActionBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public abstract class ActivitySmBase extends SlidingFragmentActivity implements
		FrmVp.OnSlideLimit, API.OnGlobalListener {

	/**
	 * Goes true in onResume and false in onPause; onFoundNewVersion shows nothing while it is
	 * false.
	 */
	protected boolean isActive;// activity是否正在显示

	// Sliding主 二号 ActionBar
	protected SlidingMenu sm;
	protected ActionBar actionBar;

	// Fragment管理类
	protected FrmMgr frmMgr;

	// 控制退出的按键点击次数,1.5s内连续点击2次
	private int keyBackClickCount = 0;

	/**
	 * 初始化SlidingMenu
	 */
	private void initSlidingMenu() {
		sm = getSlidingMenu();
		// The behind view scrolls at 0.3 of the content's distance and fades by 0.35.
		sm.setBehindScrollScale(0.3f);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setBehindOffsetRes(R.dimen.sliding_main_offset);
		sm.setShadowDrawable(R.drawable.shadow_l);

		// The right-hand menu exists because the mode below is LEFT_RIGHT; the left one is set in
		// onCreate.
		sm.setSecondaryMenu(R.layout.menu_frame_r);
		sm.setSecondaryShadowDrawable(R.drawable.shadow_r);
		sm.setSecondaryOffsetRes(R.dimen.sliding_secondary_offset);

		sm.setMode(SlidingMenu.LEFT_RIGHT);

		sm.setFadeEnabled(true);
	}

	/**
	 * 初始化ActionBar
	 */
	private void initActionBar() {
		actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(false);

		// Makes the action bar part of the view that slides with the content.
		setSlidingActionBarEnabled(true);
	}

	/**
	 * 改变左右滑动限制
	 */
	@Override
	public void onChangeSlideLimit(int limit_state) {
		// Clearing first makes each state absolute rather than added to the last one; LIMIT_NONE
		// and unknown values leave both sides free.
		sm.removeLimit();
		switch (limit_state) {
		case SlideLimit.LIMIT_ALL:
			sm.rightLimit();
			sm.leftLimit();
			break;
		case SlideLimit.LIMIT_RIGHT:
			sm.rightLimit();
			break;
		case SlideLimit.LIMIT_LEFT:
			sm.leftLimit();
			break;
		case SlideLimit.LIMIT_NONE:
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setBehindContentView(R.layout.menu_frame_l);

		initActionBar();
		initSlidingMenu();

		// Created before onResume registers the listener, so onFoundNewVersion always has a dialog
		// to use.
		dialog = new DialogExt(this);
		frmMgr = new FrmMgr(getSupportFragmentManager());

		// 执行自动检测更新
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				API.checkNewVersion(false);
			}
		}, 5000);

	}

	@Override
	public void onResume() {
		super.onResume();

		isActive = true;
		APP.CoMgr.onResume();// 图片加载类
		APP.FB.onResume();

		// Only the most recently resumed activity receives version and notice callbacks; onPause
		// sets the listener back to null.
		API.setOnNewVersionListener(this);

		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		isActive = false;
		APP.CoMgr.onPause();
		APP.FB.onPause();

		API.setOnNewVersionListener(null);

		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		APP.CoMgr.onDestroy();
		APP.CoMgr.exitTasksEarly(true);
		APP.FB.onDestroy();
		APP.FB.exitTasksEarly(true);

		ShareSDK.stopSDK(this);
	}

	// 确认退出
	private boolean isExitDelay;

	/**
	 * True switches the back key to the double-press exit; false (the default) finishes on one
	 * press.
	 */
	protected void setExitDelay(boolean isDelay) {
		isExitDelay = isDelay;
	}

	private void timeExpend() {
		// Resets the counter 1500 ms after the first press, on the Timer's own thread.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				keyBackClickCount = 0;
			}
		}, 1500);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			sm.toggle(true);
			break;
		case KeyEvent.KEYCODE_BACK:

			// While either menu is open, back returns true and does nothing else.
			if (sm.isMenuShowing())
				break;
			if (!isExitDelay) {
				finish();
			} else {
				// Trace: the first press reads 0, shows the tip and starts the reset timer; a
				// second press within 1.5 s reads 1 and finishes; further presses read 2 or more
				// and are ignored until the reset.
				switch (keyBackClickCount++) {
				case 0:
					timeExpend();
					TipUtils.ShowShort(R.string.main_exit);
					break;
				case 1:
					finish();
					break;
				default:
					break;
				}
			}
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	private DialogExt dialog;

	/**
	 * Fragment加载
	 */
	public abstract void load();

	/**
	 * 结果处理
	 */
	public abstract void parse(String result);

	@Override
	public void onFoundNewVersion(Vo_Version vo) {
		if (isActive) {
			dialog.showAlertDialogForUpdate(vo);
		}
	}

	@Override
	public void onFoundNewNotice(NoticeVo bean) {
		// Unlike version updates, notices are shown whether or not isActive is true.
		FrmNotice newFragment = new FrmNotice();
		Bundle args = new Bundle();
		args.putInt("id", bean.getId());
		args.putString("title", bean.getTitle());
		args.putString("content", bean.getContent());
		args.putString("threadid", bean.getThreadid());
		newFragment.setArguments(args);

		frmMgr.showAt(newFragment);
	}

}
