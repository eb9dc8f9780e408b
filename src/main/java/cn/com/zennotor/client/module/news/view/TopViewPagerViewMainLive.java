/*
 * Builds a header view with a paging image carousel, a circle indicator and a title line, and
 * shares it per activity through getInstance. Callers add getView() to a layout and then call
 * reFreshFlashData with the items. That call refills the adapter, binds the indicator, shows the
 * first title and, when there is more than one item, starts MyRun on viewHandler. MyRun then steps
 * the pager forward every interval seconds and wraps from the last page to page 0. The page-change
 * listener keeps the title text in step with whichever page is selected. viewHandler, switchTask
 * and isContinue are shared by every refresh call and by the timer task.
 */
package cn.com.zennotor.client.module.news.view;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.TopPicViewPager;
import cn.com.zennotor.client.model.news.NewsFlashBean;
import cn.com.zennotor.client.module.news.adapter.TopviewpagerAdapter;
import cn.com.zennotor.client.utils.LogUtils;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 新闻首页上面滚动条目
 */
public class TopViewPagerViewMainLive {

    /**
     * Single shared instance for the current activity. A call with a different activity replaces it
     * with one inflated from that activity; a call with the same one takes the view out of its
     * earlier parent.
     */
    private static TopViewPagerViewMainLive instance;
    /**
     * Used to inflate the view, as the identity key in getInstance, and by MyRun to stop
     * rescheduling once isFinishing() is true.
     */
    private Activity mActivity;
    private View rootView;
    private CircleIndicator mGuideIndicator;
    private TopviewpagerAdapter topAdapter;
    TopPicViewPager testPager;
    private TextView tv_title_id;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the instance, and MyRun runs there.
     */
    private Handler viewHandler = new Handler();
    /**
     * Gate for MyRun: while false, the task keeps reposting itself but leaves the page where it
     * is.
     */
    private boolean isContinue = true;
    /**
     * Seconds between page steps; MyRun multiplies it by 1000, so 4 becomes a 4000 ms postDelayed
     * delay.
     */
    private int interval = 4;
    private MyRun switchTask;

    public TopViewPagerViewMainLive(Activity activity) {
        this.mActivity = activity;
        initView(activity);
    }

    public synchronized static TopViewPagerViewMainLive getInstance(Activity activity) {
        if (instance == null || instance.mActivity != activity) {
            instance = new TopViewPagerViewMainLive(activity);
        } else if (instance.rootView.getParent() != null) {
            // The reused view leaves the parent an earlier caller added it to.
            ((ViewGroup) instance.rootView.getParent()).removeView(instance.rootView);
        }
        return instance;
    }

    public View getView() {
        return this.rootView;
    }

    private void initView(Activity context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.view_news_topviewpager, null);
        this.testPager = (TopPicViewPager) this.rootView.findViewById(R.id.test_pager);
        this.tv_title_id = (TextView) this.rootView.findViewById(R.id.tv_title_id);
        this.mGuideIndicator = (CircleIndicator) this.rootView.findViewById(R.id.indicator);
        this.topAdapter = new TopviewpagerAdapter(context);
        this.testPager.setAdapter(topAdapter);

        viewHandler.removeCallbacksAndMessages(null);
        // A fresh task has isStart false, so the first run() from reFreshFlashData only arms it
        // and schedules the next tick.
        switchTask = new MyRun();
        testPager.setCurrentItem(0);
        testPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both ends of the list are re-selected without animation at the same index, and
                // every branch sets the title from the adapter bean at that position. With 3
                // items, position 2 equals getCount() - 1 and takes the first branch.
                if (position == topAdapter.getCount() - 1) {
                    testPager.setCurrentItem(topAdapter.getCount() - 1, false);
                    tv_title_id.setText(topAdapter.getBean(position).getTitle());
                } else {
                    if (position == 0) {
                        testPager.setCurrentItem(0, false);
                    }
                    tv_title_id.setText(topAdapter.getBean(position).getTitle());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Replaces all carousel items and restarts the timer. At least one item is needed, because the
     * title is read from getBean(0) without a size check.
     */
    public void reFreshFlashData(List<NewsFlashBean> mViewPagelist) {
        LogUtils.i("this-->" + this);
        topAdapter.clearData();
        topAdapter.addData(mViewPagelist);

        // Binding happens after the data is swapped, so the indicator draws dots for the new page
        // count.
        mGuideIndicator.setViewPager(testPager);
        LogUtils.i("setflashdata-->" + mViewPagelist.size());
        if (mViewPagelist.size() > 1) {
            testPager.setCurrentItem(0, false);
        }

        tv_title_id.setText(topAdapter.getBean(0).getTitle());

        // Only lists of two or more start the timer. A single item leaves the pager on its one
        // page.
        if (topAdapter.getListSize() > 1) {
            // An armed task already has a delayed post pending; that post is removed first so that
            // only one chain of ticks exists. The following run() then advances at once: after the
            // jump to page 0 above, a 3-item list moves to page 1 straight away and ticks again
            // 4000 ms later.
            if (switchTask.isStart) {
                viewHandler.removeCallbacks(switchTask);
            }

            switchTask.run();
        }

    }

    /**
     * Self-rescheduling page switcher. The first run only sets isStart, and every run posts itself
     * again after interval seconds, even after an exception, until the activity is finishing.
     */
    class MyRun implements Runnable {

        private boolean isStart = false;

        @Override
        public void run() {
            try {
                // the first call only arms the task; later calls advance the page
                if (isContinue && isStart) {
                    int currentIndex = testPager.getCurrentItem();
                    int pageCount = testPager.getAdapter().getCount();
                    // Wrap example: with 3 pages and current index 2, 3 == 2 + 1, so the pager
                    // returns to page 0 without animation. Any other index steps forward with
                    // animation.
                    if (pageCount == (currentIndex + 1)) {
                        testPager.setCurrentItem(0, false);
                    } else {
                        testPager.setCurrentItem(currentIndex + 1, true);
                    }
                } else {
                    isStart = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reposting the switchTask field, which is this same runnable, keeps the chain going.
            // Once the activity is finishing, no further tick is queued.
            if (!mActivity.isFinishing()) {
                viewHandler.postDelayed(switchTask, interval * 1000);
            }
        }
    }


}
