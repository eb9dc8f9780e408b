/*
 * Abstract base for the app's ActionBarSherlock activities. onCreate prepares a hidden action bar
 * with a back icon, the fragment managers, a FrmLoad and a DialogExt. onResume and onPause toggle
 * isActive, forward to APP.FB and MobclickAgent, and register or clear this activity as API's
 * global listener. Through that listener only the resumed activity shows new-version dialogs. The
 * back key and the home item both finish the activity.
 */
package cn.com.zennotor.client.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import cn.com.zennotor.client.API;
import cn.com.zennotor.client.APP;
import cn.com.zennotor.client.R;
import cn.com.zennotor.client.business.FrmMgr;
import cn.com.zennotor.client.entity.NoticeVo;
import cn.com.zennotor.client.entity.Vo_Version;
import cn.com.zennotor.client.ui.frm.FrmLoad;
import cn.com.zennotor.client.view.DialogExt;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.umeng.analytics.MobclickAgent;

public abstract class ActivityBase extends SherlockFragmentActivity implements API.OnGlobalListener {
	protected ActionBar actionBar;
	protected Context context;
	protected FrmLoad frmLoad;
	protected FragmentManager frManager;
	private DialogExt dialog;
	protected FrmMgr frmMgr;
	protected boolean isActive;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// All fields are set before super.onCreate, so subclasses that call super first find them
		// ready. The action bar is hidden here, and a subclass must call show() to display it, as
		// ActivityFav does.
		frManager = getSupportFragmentManager();
		actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setIcon(R.drawable.sel_nv_sub_back);
		actionBar.setLogo(R.drawable.sel_nv_sub_back);
		actionBar.hide();
		context = this;
		frmLoad = new FrmLoad();
		dialog = new DialogExt(this);
		frmMgr = new FrmMgr(getSupportFragmentManager());
		super.onCreate(savedInstanceState);
	}

	public abstract void load();

	@Override
	public void onResume() {
		super.onResume();
		isActive = true;
		APP.FB.onResume();
		// The listener is set here and cleared in onPause, so API refers only to the foreground
		// activity, and a paused one gets no version callbacks.
		API.setOnNewVersionListener(this);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		isActive = false;
		APP.FB.onPause();
		API.setOnNewVersionListener(null);
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back always finishes the activity and consumes the event. Subclasses such as
		// ActivityMain handle back first and fall through to this only when they do not consume
		// it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public void onFoundNewVersion(Vo_Version vo) {
		// isActive is false between onPause and onResume. This check keeps an update dialog from
		// being shown over a paused activity.
		if (isActive) {
			dialog.showAlertDialogForUpdate(vo);
		}
	}

	@Override
	public void onFoundNewNotice(NoticeVo bean) {
		//Nothing
	}
}
