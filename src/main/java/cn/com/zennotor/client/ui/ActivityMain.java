/*
 * Main screen with sliding menus. The content area shows FrmMain or a fragment chosen from the
 * menu, the left frame holds FrmMenu and the right frame holds FrmUser, all placed through FrmMgr.
 * Fragments found by tag after a recreation are reused, and missing ones are created. Menu choices
 * arrive through onMenuChange. Action bar items toggle the side menu, open the secondary menu or
 * start ActivityCapture. Back returns to FrmMain when no menu is showing, and destroying this
 * activity kills the whole process.
 */
package cn.com.zennotor.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.constant.SlideLimit;
import cn.com.zennotor.client.ui.frm.FrmMain;
import cn.com.zennotor.client.ui.frm.FrmMenu;
import cn.com.zennotor.client.ui.frm.FrmUser;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.zxing.ActivityCapture;

import net.tsz.afinal.FinalActivity;

public class ActivityMain extends ActivitySmBase implements FrmMenu.OnMenuStateChange {

    private static final String TAG_CONTENT = "content";
    private static final String TAG_MENU = "menu";
    private static final String TAG_USER = "user";
    private FrmMain mainFrm;
    private FrmMenu menuFrm;
    private FrmUser userFrm;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Killing the process after super.onDestroy ends every component running in it, not just
        // this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FinalActivity.initInjectedView(this);

        setExitDelay(true);

        actionBar.setIcon(R.drawable.sel_nv_main_home);
        actionBar.setLogo(R.drawable.sel_nv_main_home);
        // After a recreation, fragments the manager already holds are found by tag and reused
        // instead of being added twice.
        menuFrm = (FrmMenu) frmMgr.findFragmentByTag(TAG_MENU);
        mainFrm = (FrmMain) frmMgr.findFragmentByTag(TAG_CONTENT);
        userFrm = (FrmUser) frmMgr.findFragmentByTag(TAG_USER);
        if (menuFrm == null) {
            menuFrm = new FrmMenu();
        }
        if (userFrm == null) {
            userFrm = new FrmUser();
        }
        if (mainFrm == null) {
            mainFrm = FrmMain.newInstance();
        }
        // Content is placed first, then the left and right menu frames, each into its own
        // container id.
        frmMgr.showAt(mainFrm, R.id.root, false);
        frmMgr.showAt(menuFrm, R.id.menu_frame_l, false);
        frmMgr.showAt(userFrm, R.id.menu_frame_r, false);

    }

    @Override
    public void onMenuChange(Object tag) {
        // The content is shown first, then the tag decides what follows. Null restores FrmMain and
        // its own slide limit. A Fragment replaces the content with LIMIT_NONE. An Intent starts
        // an activity and leaves the content as it is. Any other type only shows the content.
        sm.showContent(true);

        if (tag == null) {
            frmMgr.showAt(mainFrm, R.id.root, false);
            // The limit comes from FrmMain's current slide state, so swiping matches what that
            // fragment is showing.
            onChangeSlideLimit(mainFrm.getCurSlideState());
        } else if (tag instanceof Fragment) {
            frmMgr.showAt((Fragment) tag, R.id.root, false);
            onChangeSlideLimit(SlideLimit.LIMIT_NONE);
        } else if (tag instanceof Intent) {
            startActivity((Intent) tag);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.menu_main, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:

            // Home opens or closes the side menu here instead of finishing the activity. The call
            // still falls through to ActivityBase's handler.
            sm.toggle(true);
            break;
        case R.id.user:
            sm.showSecondaryMenu(true);
            break;
        case R.id.scan:
            startActivity(new Intent(this, ActivityCapture.class));
            break;

        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void load() {
        // Nothing
    }

    @Override
    public void parse(String json) {
        // Nothing

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When no menu is showing and showAt returns true, the key is consumed. Otherwise it falls
        // to ActivityBase, which finishes the activity, and through onDestroy that ends the
        // process.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !sm.isMenuShowing()) {
            if (frmMgr.showAt(mainFrm, R.id.root, false)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
