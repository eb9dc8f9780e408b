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
public class TopViewPagerViewMainGuangxi {

    /**
     * One shared instance per activity. A getInstance call with another activity replaces it, so
     * the view is always inflated with the caller's activity; a call with the same one takes the
     * view out of its earlier parent.
     */
    private static TopViewPagerViewMainGuangxi instance;
    private Activity mActivity;
    private View rootView;
    private CircleIndicator mGuideIndicator;
    private TopviewpagerAdapter topAdapter;
    TopPicViewPager testPager;
    private TextView tv_title_id;
    /**
     * A Handler built without a Looper binds to the constructing thread, so this object must be
     * created on the main thread for the page switches posted here.
     */
    private Handler viewHandler = new Handler();
    private boolean isContinue = true;
    private int interval = 4;
    private MyRun switchTask;

    public TopViewPagerViewMainGuangxi(Activity activity) {
        this.mActivity = activity;
        initView(activity);
    }

    public synchronized static TopViewPagerViewMainGuangxi getInstance(Activity activity) {
        if (instance == null || instance.mActivity != activity) {
            instance = new TopViewPagerViewMainGuangxi(activity);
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
        // Inflating with a null parent ignores the layout params of the root element; the caller
        // sizes the view when adding it.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.view_news_topviewpager, null);
        this.testPager = (TopPicViewPager) this.rootView.findViewById(R.id.test_pager);
        this.tv_title_id = (TextView) this.rootView.findViewById(R.id.tv_title_id);
        this.mGuideIndicator = (CircleIndicator) this.rootView.findViewById(R.id.indicator);
        this.topAdapter = new TopviewpagerAdapter(context);
        this.testPager.setAdapter(topAdapter);

        viewHandler.removeCallbacksAndMessages(null);
        switchTask = new MyRun();
        testPager.setCurrentItem(0);
        testPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both branches show the title of the bean at the selected position. The last and
                // first pages are also re-selected without animation.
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
     * Replaces all slides. The list must not be null because size() is called on it, and
     * getBean(0) is read even when the list is empty.
     */
    public void reFreshFlashData(List<NewsFlashBean> mViewPagelist) {
        LogUtils.i("this-->" + this);
        topAdapter.clearData();
        topAdapter.addData(mViewPagelist);

        // The indicator is rebound after the data changes, so its dot count follows the new list.
        mGuideIndicator.setViewPager(testPager);
        LogUtils.i("setflashdata-->" + mViewPagelist.size());
        if (mViewPagelist.size() > 1) {
            testPager.setCurrentItem(0, false);
        }

        tv_title_id.setText(topAdapter.getBean(0).getTitle());

        // Auto-switching starts only with two or more slides. A task already posted is not removed
        // here, so it keeps cycling after a refresh down to one slide.
        if (topAdapter.getListSize() > 1) {
            // The pending post is removed before run() is called again, so only one postDelayed
            // chain exists. Otherwise each refresh would add a loop and pages would advance more
            // often. Once armed, this direct run() moves to page 1 at once.
            if (switchTask.isStart) {
                viewHandler.removeCallbacks(switchTask);
            }

            switchTask.run();
        }
    }

    /**
     * Runnable that re-posts itself every interval seconds until the activity is finishing. The re-post follows the try/catch, so
     * it keeps going even after an exception. With isContinue false it still reschedules but does
     * not move the page.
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
                    // Wraps from the last page to 0 without animation, otherwise slides forward.
                    // With 3 pages, index 2 goes to 0 and index 1 goes to 2.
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
            if (mActivity.isFinishing()) {
                return;
            }
            // interval is in seconds: 4 * 1000 = 4000 ms.
            viewHandler.postDelayed(switchTask, interval * 1000);
        }
    }

}
