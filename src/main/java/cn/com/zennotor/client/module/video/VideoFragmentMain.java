/*
 * Hosts the video section as a tab strip bound to a ViewPager, with one VideoItemFragment per
 * channel row stored in the local LitePal table. initView sizes the top bar for the status bar,
 * creates the fragment adapter and lists, and then fills them from the stored channels. Scrolling
 * between pages stops playback and initializes the page being scrolled. Showing and hiding the
 * fragment reports page start and end events, skipping the first hide.
 */
package cn.com.zennotor.client.module.video;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.model.video.VideoChannelBean;
import cn.com.zennotor.client.module.news.NewsBaseFragment;
import cn.com.zennotor.client.module.video.adapter.FragmentVideoAdapter;
import cn.com.zennotor.client.module.video.fragment.VideoItemFragment;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class VideoFragmentMain extends BaseFragment {
    @BindView(R.id.video_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.video_tab_viewpager)
    ViewPager viewpager;
    @BindView(R.id.top_root)
    RelativeLayout top_root;

    private List<String> mTabTitles;
    private FragmentVideoAdapter adapter;
    private List<NewsBaseFragment> mFragmentArrays;
    private List<String> mTabTitlesList;


    public static VideoFragmentMain newInstance() {
        VideoFragmentMain fragment = new VideoFragmentMain();
        return fragment;
    }


    @Override
    public int setMyContentView() {
        return R.layout.fragment_video_main;
    }




    @Override
    public void initView() {
        //沉浸式
        try {
            ViewGroup.LayoutParams layoutParams = top_root.getLayoutParams();
            // The top bar's height is the x88 dimension plus the status bar height, so content can
            // sit below a translucent status bar. For example, 100 px plus 60 px gives 160 px. A
            // failure is only printed, and setup continues.
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.x88) + DeviceUtils.getStatusBarHeight(activity);
            LogUtils.e("realheight:" + layoutParams.height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list and adapter must exist before getVideoTabs, which fills them.
        mFragmentArrays = new ArrayList<>();
        adapter = new FragmentVideoAdapter(getChildFragmentManager());

        mTabTitles = new ArrayList<String>();

        getVideoTabs();


        // onPageScrolled fires repeatedly during a swipe, so stop and init run many times per drag
        // on the page at the left edge of the scroll.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                VideoPlayerHelper.getInstance().stop();
                NewsBaseFragment frag = adapter.getItem(position);
                frag.init();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    private void getVideoTabs() {

        List<VideoChannelBean> lists = DataSupport.findAll(VideoChannelBean.class);
        // With no stored channels, the method returns before the pager gets an adapter, leaving no
        // tabs and no pages.
        if (lists == null || lists.isEmpty()) {
            return;
        }

        LogUtils.i("cname-->" + lists.get(0).getCnname());

        // Titles are added in the same order as the fragments, so tab i labels page i.
        for (int i = 0; i < lists.size(); i++) {
            mTabTitles.add(lists.get(i).getCnname());
        }
        // Fixed mode gives every tab an equal share of the width without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        for (int i = 0; i < lists.size(); i++) {
            VideoChannelBean bean = lists.get(i);
            VideoItemFragment itemFragment = VideoItemFragment.newInstance(i, bean);
            itemFragment.setTitle(bean.getCnname());
            mFragmentArrays.add(itemFragment);
        }


        // The adapter receives the filled lists before being attached, so the tabs are created
        // with their titles.
        adapter.setData(mFragmentArrays, mTabTitles);

        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // Up to three pages on each side of the current one stay alive, keeping their lists and
        // state.
        viewpager.setOffscreenPageLimit(3);
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    public void initData() {
    }

    /***
     * 埋点代码    视图改变
     * @param hidden
     */
    private boolean firsthided;
    /**
     * The first hide only sets firsthided, and later hides report page end. Every show reports
     * page start. For example, the sequence hide, show, hide yields one start and one end report.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (firsthided) {
                MyBFDAgentUtils.reportPageEnd(activity, "视讯栏目");
            } else {
                firsthided = true;
            }
        } else {
            MyBFDAgentUtils.reportPageStart(activity, "视讯栏目");
        }
    }
}
