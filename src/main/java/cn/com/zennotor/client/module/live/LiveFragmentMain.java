/*
 * Hosts two LiveItemFragment tabs in a ViewPager, one for class id "1" and one for class id "2",
 * and keeps the two tab labels' selected state in step with the pager, whether the user swipes or
 * taps a tab. When the view is created, the header height is set to a dimension plus the status
 * bar height. Hiding and showing the fragment report page end and start to MyBFDAgentUtils, except
 * on the first hide. Clicks open search, switch tabs, or open a fixed web page.
 */
package cn.com.zennotor.client.module.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.module.tvlive.adapter.LiveFragmentAdapter;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;

import java.util.ArrayList;
import java.util.List;

public class LiveFragmentMain extends BaseFragment {
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.livepager)
    ViewPager livepager;
    private LiveFragmentAdapter adapter;
    List<Fragment> list;


    //1全部 2本地
    private final String ALLCLASSID = "1";
    private final String AREACLASSID = "2";
    @BindView(R.id.top_root)
    RelativeLayout top_root;
    @BindView(R.id.rl_test)
    LinearLayout rl_test;
    @BindView(R.id.ll_search_id)
    LinearLayout ll_search_id;

    private boolean firsthided = false; // 标记首次隐藏fragment，防止首次重复打开关闭页面
    public static LiveFragmentMain newInstance() {
        LiveFragmentMain liveFragment = new LiveFragmentMain();
        return liveFragment;
    }

    Unbinder unbinder;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_live_main;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        adapter = new LiveFragmentAdapter(getChildFragmentManager(), list, activity);
        livepager.setAdapter(adapter);
        // The tabs are added in pager order, so position 0 is class "1" and position 1 is class
        // "2". onPageSelected and onViewClicked rely on this order.
        LiveItemFragment fragment1 = LiveItemFragment.newInstance(ALLCLASSID, 0);
        LiveItemFragment fragment2 = LiveItemFragment.newInstance(AREACLASSID, 1);
        list.add(fragment1);
        list.add(fragment2);
        // The pager took its count when the adapter was set, before the tabs were added.
        adapter.notifyDataSetChanged();
        initViewpager();
        showAll();
        livepager.setCurrentItem(0);

    }

    private void initViewpager() {
        // Only positions 0 and 1 change the labels. Any other position leaves them as they were.
        livepager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    showAll();
                } else if (position == 1) {
                    showArea();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Only the selected state of the two labels differs between showAll and showArea. Both hide
     * view_1 and view_2 every time.
     */
    private void showAll() {
        tvAll.setSelected(true);
        tvArea.setSelected(false);
        view_1.setVisibility(View.GONE);
        view_2.setVisibility(View.GONE);

    }

    private void showArea() {
        tvAll.setSelected(false);
        tvArea.setSelected(true);

        view_1.setVisibility(View.GONE);
        view_2.setVisibility(View.GONE);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initAdapter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, v);
        //适配status
        try {
            // The height is changed on the existing params object. For example, a 100 px dimension
            // plus a 24 px status bar gives 124 px. Any exception here is printed, and the view is
            // still returned.
            ViewGroup.LayoutParams layoutParams = top_root.getLayoutParams();
            layoutParams.height=getResources().getDimensionPixelSize(R.dimen.x88)+ DeviceUtils.getStatusBarHeight(activity);
            LogUtils.e("realheight:"+layoutParams.height);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return v;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The first hide only sets firsthided, and every later hide reports a page end. Each time
        // the fragment is shown, a page start is reported.
        if (hidden) {
            if (firsthided) {
                MyBFDAgentUtils.reportPageEnd(activity, "直播栏目");
            } else {
                firsthided = true;
            }
        } else {
            MyBFDAgentUtils.reportPageStart(activity, "直播栏目");
        }

    }

    @OnClick({R.id.ll_search_id, R.id.rl_all, R.id.rl_area, R.id.rl_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_id:
                PageCtrl.start2SearchLiveActivity(activity);
                break;
            // Tapping a tab both moves the pager and updates the labels directly, and the page
            // listener updates the labels again if the page changes.
            case R.id.rl_all:
                livepager.setCurrentItem(0);
                showAll();
                break;
            case R.id.rl_area:
                livepager.setCurrentItem(1);
                showArea();
                break;
            case R.id.rl_test:
                // Opens a fixed address in the in-app web view with its own title, without going
                // through the pager.
                String url="http://live.news.example/showTextImgList/html/";
                PageCtrl.start2WebviewActivity(activity,url,"慢直播");
                break;

        }
    }
}
