/*
 * Drives an auto-advancing picture pager inside the header_live layout. The constructor inflates
 * the layout, attaches a TopviewpagerLiveAdapter and prepares a MyRun timer. reFreshFlashData then
 * loads a list, links the CircleIndicator, and starts or restarts the timer when the list has more
 * than one item. MyRun reposts itself on viewHandler every interval seconds until the owning
 * activity is finishing, moving one page forward and wrapping from the last page to the first.
 */
package cn.com.zennotor.client.module.live.view;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.TopPicViewPager;
import cn.com.zennotor.client.model.live.LiveItemBean;
import cn.com.zennotor.client.module.live.adapter.TopviewpagerLiveAdapter;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class TopViewPagerLIveView {
    TopPicViewPager testPager;
    private CircleIndicator mGuideIndicator;
    /**
     * Created without a Looper argument, so it binds to the thread running the constructor; timed
     * page changes run there, and that thread must be the main thread to touch the pager.
     */
    private Handler viewHandler = new Handler();
    private MyRun switchTask;
    private boolean isContinue = true;
    /**
     * Seconds between automatic page changes; run multiplies by 1000, so 4 gives a 4000 ms delay.
     */
    private int interval = 4;

    private View rootView;

    private Activity mActivity;

    private TopviewpagerLiveAdapter topAdapter;

    public TopViewPagerLIveView(Activity context) {
        mActivity = context;
        initView(context);
    }

    public static TopViewPagerLIveView instance(Activity context){
        return new TopViewPagerLIveView(context);
    }


    public View getView() {
        return rootView;
    }


    private void initView(Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.header_live, null);

        testPager = (TopPicViewPager) rootView.findViewById(R.id.test_pager);
        mGuideIndicator = (CircleIndicator) rootView.findViewById(R.id.indicator);
        topAdapter = new TopviewpagerLiveAdapter(context);
        testPager.setAdapter(topAdapter);
        //定时
        viewHandler.removeCallbacksAndMessages(null);
        switchTask = new MyRun();
        testPager.setCurrentItem(0);

        testPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == topAdapter.getCount() - 1) {
                    testPager.setCurrentItem(topAdapter.getCount() - 1, false);
                } else {
                    if (position == 0) {
                        testPager.setCurrentItem(0, false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Expects a non-null list. On the first call MyRun's isStart is false, so the direct run()
     * only arms it and schedules the first advance one interval later. On later calls the pending
     * post is removed and run() advances a page at once before rescheduling, so repeated refreshes
     * do not stack timers.
     */
    public void reFreshFlashData(List<LiveItemBean> mViewPagelist){
        topAdapter.setData(mViewPagelist);
        mGuideIndicator.setViewPager(testPager);
        if (mViewPagelist.size() > 1) {
            testPager.setCurrentItem(0, false);
        }

        if (topAdapter.getListSize() > 1) {
            if (switchTask.isStart) {
                viewHandler.removeCallbacks(switchTask);
            }
            switchTask.run();
        }
    }

    class MyRun implements Runnable {
        private boolean isStart = false;

        @Override
        public void run() {
            try {
                if (isContinue && isStart) {
                    int index = testPager.getCurrentItem();
                    int size = testPager.getAdapter().getCount();
                    // Last page reached: with 3 pages and index 2, size 3 equals 2 + 1, so the
                    // pager jumps back to page 0 without animation; otherwise it animates to index
                    // + 1.
                    if (size == (index + 1)) {
                        testPager.setCurrentItem(0, false);
                    } else {
                        testPager.setCurrentItem(index + 1, true);
                    }
                } else {
                    isStart = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Exceptions above are only printed, so the chain keeps rescheduling; it stops once
            // the activity is finishing.
            if (!mActivity.isFinishing()) {
                viewHandler.postDelayed(switchTask, interval * 1000);
            }
        }
    }
}
