/*
 * Shows two pages, an invite fragment and an input-code fragment, in a ViewPager under two header
 * tabs. The header shows the current page through each tab's selected state and by showing one of
 * two indicator images. Tab clicks and page swipes both end in showinvitepage or
 * showinputcodepage, so the header follows the pager. A broadcast receiver for the SHOW action is
 * registered in onCreate and unregistered in onDestroy, and the fragment list is rebuilt with new
 * instances on every restart.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.module.personal.adapter.CodeFragmentadapter;
import cn.com.zennotor.client.module.personal.fragment.InputCodeFragment;
import cn.com.zennotor.client.module.personal.fragment.InviteFragment;

import java.util.ArrayList;
import java.util.List;

public class MyShareActivity extends ToolBarActivityWhite {


    @BindView(R.id.inviterl)
    RelativeLayout inviterl;
    @BindView(R.id.inputcoderl)
    RelativeLayout inputcoderl;
    @BindView(R.id.share_img_1)
    ImageView share_img_1;
    @BindView(R.id.share_img_2)
    ImageView share_img_2;
    @BindView(R.id.myscrollimg1)
    ImageView myscrollimg1;

    @BindView(R.id.invitepager)
    ViewPager invitepager;


    List<Fragment> list;
    CodeFragmentadapter adapter;
    /**
     * Action string the receiver is registered for in initbr.
     */
    public static String SHOW = "MyShareActivity.show";
    /**
     * This first instance is replaced in initbr, so the receiver registered and later unregistered
     * is the one made there.
     */
    LoginQuitBR br = new LoginQuitBR();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        // The list is given to the adapter empty and filled just below; onRestart later changes it
        // in place and notifies the adapter.
        adapter = new CodeFragmentadapter(getSupportFragmentManager(), list, activity);
        invitepager.setAdapter(adapter);

        InviteFragment invitefragment;
        InputCodeFragment inputcodefragment;
        invitefragment = InviteFragment.newInstance();
        inputcodefragment = InputCodeFragment.newInstance();

        list.add(invitefragment);
        list.add(inputcodefragment);

        initbr();
        initViewpager();

        // Starts the header in the invite state to match the pager's first page.
        showinvitepage();
    }

    @Override
    protected void onRestart() {
        // Swaps both pages for new fragment instances before super.onRestart, then tells the
        // adapter its data changed.
        list.clear();
        list.add(InviteFragment.newInstance());
        list.add(InputCodeFragment.newInstance());
        adapter.notifyDataSetChanged();


        super.onRestart();
    }

    private void initViewpager() {
        invitepager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {

                    // While swiping from the first page, the image slides right by half the swipe
                    // offset; for example, 600 px into a swipe places it at x = 300 with its width
                    // kept.
                    myscrollimg1.layout(positionOffsetPixels / 2, 0, positionOffsetPixels / 2 + myscrollimg1.getWidth(), myscrollimg1.getHeight());
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header in step with swipes; positions other than 0 and 1 are ignored.
                if (position == 0) {
                    showinvitepage();
                } else if (position == 1) {
                    showinputcodepage();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initbr() {
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction(SHOW);
        activity.registerReceiver(br, filter);
    }

    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The branch for SHOW is empty, so a received broadcast has no effect.
            if (action.equals(SHOW)) {
            }
        }
    }


    @Override
    public int setMyContentView() {
        return R.layout.activity_my_share;
    }

    //onclick标记，tab选项卡切换
    @OnClick({R.id.inviterl, R.id.inputcoderl})
    public void showpage(View view) {
        // setCurrentItem also raises onPageSelected when the page changes, which applies the same
        // header state again.
        switch (view.getId()) {
            case R.id.inviterl:
                invitepager.setCurrentItem(0);
                showinvitepage();
                break;
            case R.id.inputcoderl:
                invitepager.setCurrentItem(1);
                showinputcodepage();
                break;
            default:
                break;
        }
    }

    //显示邀请页面
    private void showinvitepage() {
        inviterl.setSelected(true);
        inputcoderl.setSelected(false);
        share_img_1.setVisibility(View.VISIBLE);
        share_img_2.setVisibility(View.GONE);
    }

    //显示输入码页面
    private void showinputcodepage() {
        inviterl.setSelected(false);
        inputcoderl.setSelected(true);
        share_img_1.setVisibility(View.GONE);
        share_img_2.setVisibility(View.VISIBLE);
    }


    //注销广播
    @Override
    protected void onDestroy() {
        // br is set at field creation and again in initbr, so the registered receiver is the one
        // unregistered here.
        if (br != null) {
            activity.unregisterReceiver(br);
        }
        super.onDestroy();
    }
}
