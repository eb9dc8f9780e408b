/*
 * Runs the settings screen, which shows the cache size and version status and has rows for
 * feedback, about and disclaimer. After the views are injected, initData reads version names from
 * APP.Setting and initView fills in the cache and version texts. Each row's click goes through
 * onClick to its action. About and disclaimer push FrmText fragments into R.id.popup on the back
 * stack, and onKeyDown pops that stack before handing a key to the base class.
 */
package cn.com.zennotor.client.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zennotor.client.API;
import cn.com.zennotor.client.APP;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.ui.frm.FrmText;
import cn.brisarex.utils.TipUtils;
import cn.brisarex.utils.Utils;

import com.umeng.fb.FeedbackAgent;

import java.io.File;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class ActivitySettings extends ActivityBase {

	/** TAG **/
	static final String TAG = "ActivitySettings";

	@ViewInject(id = R.id.value_ccache)
	TextView tvCache;

	/**
	 * The click attribute names the handler by string, so the five clickable rows depend on
	 * onClick keeping that name and signature.
	 */
	@ViewInject(id = R.id.ccache, click = "onClick")
	RelativeLayout lrCache;

	@ViewInject(id = R.id.settings_ccache)
	TextView tvCacheT;

	@ViewInject(id = R.id.value_update)
	TextView tvVersion;

	@ViewInject(id = R.id.update, click = "onClick")
	RelativeLayout lrUpdate;

	@ViewInject(id = R.id.settings_update)
	TextView tvVersionT;

	@ViewInject(id = R.id.settings_feedback)
	TextView tvFeedT;

	@ViewInject(id = R.id.feedback, click = "onClick")
	RelativeLayout lrFeedback;

	@ViewInject(id = R.id.settings_about)
	TextView tvAboutT;

	@ViewInject(id = R.id.about, click = "onClick")
	RelativeLayout lrAboutus;

	@ViewInject(id = R.id.disclaimer, click = "onClick")
	RelativeLayout lrDisclaimer;

	private FeedbackAgent agent;
	private SharedPreferences.Editor editor;
	/**
	 * This is the build's own version name, compared in initView against the stored one.
	 */
	private String currentVerNm;
	private String localVerNm;

	/**
	 * 点击事件处理
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ccache:// 改变缓存
			changeCache();
			break;
		case R.id.update:// 检测新版本
			checkNewVer();
			break;
		case R.id.feedback:// 意见反馈
			agent.startFeedbackActivity();
			break;
		case R.id.about:// 关于我们
			about();
			break;
		case R.id.disclaimer:
			disclaimer();
			break;
		}
	}

	@Override
	public void onDestroy() {
		API.changePicMode();
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		// Must follow setContentView so the annotated ids resolve, and must precede initView,
		// which writes into the injected TextViews.
		FinalActivity.initInjectedView(this);
		initData();
		initView();
	}

	private void initData() {
		editor = APP.Setting.edit();
		agent = new FeedbackAgent(this);
		currentVerNm = getString(R.string.app_ver_name);
		// When nothing is stored under "version", the build's name is used, so the screen reads as
		// up to date.
		localVerNm = APP.Setting.getString("version",
				getString(R.string.app_ver_name));
	}

	private void initView() {
		actionBar.setTitle(R.string.settings_title);

		// Measures the parent of the cache path rather than the cache folder itself, so sibling
		// folders there are counted too.
		long size = Utils.getDirSize(new File(APP.FB.getCachePath())
				.getParentFile());
		String sizeStr = Utils.formatFileSize(size);
		tvCache.setText(sizeStr);

		// Compared case-insensitively; for example build "1.2" against stored "1.3" shows
		// "最新版本:1.3" in red.
		if (currentVerNm.equalsIgnoreCase(localVerNm)) {
			tvVersion.setText("已是最新版本");
		} else {
			tvVersion.setTextColor(Color.RED);
			tvVersion.setText("最新版本:" + localVerNm);
		}

	}

	private void changeCache() {
		APP.FB.clearDiskCache();
		// Measures the parent of the cache path again after the clear, as initView does.
		String sizeStr = Utils.formatFileSize(Utils.getDirSize(new File(APP.FB
				.getCachePath()).getParentFile()));
		tvCache.setText(sizeStr);
	}

	private void checkNewVer() {
		// Passes true, unlike the automatic check in ActivitySmBase, which passes false.
		TipUtils.ShowShort(R.string.settings_checkupdate);
		API.checkNewVersion(true);
	}

	private void about() {
		// commitAllowingStateLoss lets this commit even after state was saved, at the cost of the
		// transaction not surviving a restore.
		frManager
				.beginTransaction()
				.replace(R.id.popup,
						FrmText.newInstance("about", R.string.about))
				.addToBackStack(null).commitAllowingStateLoss();
	}

	private void disclaimer() {
		frManager
				.beginTransaction()
				.replace(R.id.popup,
						FrmText.newInstance("disclaimer", R.string.mianze))
				.addToBackStack(null).commitAllowingStateLoss();
	}

	@Override
	public void load() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Any key, not only back, pops one popup entry and is consumed while the stack is
		// non-empty.
		int bscount = frManager.getBackStackEntryCount();
		if (bscount != 0) {
			frManager.popBackStack();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
