/*
 * Runs a banner of NewsFlashBean pages with a title line, a circle indicator and a
 * self-rescheduling MyRun timer; when the last page is reached, the timer returns to the first
 * without animation. getInstance reuses one instance per Activity. reFreshFlashData replaces the
 * pages, sets the first title and starts the timer. The timer keeps posting itself until the
 * Activity is finishing.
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

//单例模式
public class TopViewPagerViewMain {
    private Activity mActivity;
    /**
     * Only getInstance caches, one instance per Activity: a call with another Activity replaces
     * it, so the view is inflated with the caller's Activity, and a call with the same one takes
     * the view out of its earlier parent. The public constructor still allows separate instances.
     */
    private static TopViewPagerViewMain instance = null;

TopPicViewPager testPager;
private TopviewpagerAdapter topAdapter;
private TextView tv_title_id;
private Handler viewHandler = new Handler();
private boolean isContinue = true;
private int interval = 4;
private View rootView;
private MyRun switchTask;
private CircleIndicator mGuideIndicator;

        public TopViewPagerViewMain(Activity context) {
        this.mActivity = context;
        initView(mActivity);
    }


        /**
         * Synchronized, so callers read and replace the shared instance one at a time.
         */
        public static synchronized TopViewPagerViewMain getInstance(Activity context){
            if(instance ==null || instance.mActivity != context){
                instance = new TopViewPagerViewMain(context);
            }else if(instance.rootView.getParent() != null){
                // The reused view leaves the parent an earlier caller added it to.
                ((ViewGroup) instance.rootView.getParent()).removeView(instance.rootView);
            }
            return instance;
        }


    public View getView() {
        return rootView;
    }
    private void initView(Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_news_topviewpager, null);
        testPager = (TopPicViewPager) rootView.findViewById(R.id.test_pager);
        tv_title_id = (TextView) rootView.findViewById(R.id.tv_title_id);
        mGuideIndicator = (CircleIndicator) rootView.findViewById(R.id.indicator);
        topAdapter = new TopviewpagerAdapter(context);
        testPager.setAdapter(topAdapter);
        viewHandler.removeCallbacksAndMessages(null);
        switchTask = new MyRun();
        testPager.setCurrentItem(0);
        testPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each selection sets the title from its position. The edge branches set the item they
            // are already on, so no jump happens and the title matches the page.
            @Override
            public void onPageSelected(int position) {

                if(position == topAdapter.getCount()-1){
                    testPager.setCurrentItem(topAdapter.getCount()-1,false);
                    tv_title_id.setText(topAdapter.getBean(position).getTitle());

                }else if(position == 0){
                    testPager.setCurrentItem(0,false);
                    tv_title_id.setText(topAdapter.getBean(position).getTitle());

                }else{
                    tv_title_id.setText(topAdapter.getBean(position).getTitle());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    public void reFreshFlashData(List<NewsFlashBean> mViewPagelist ) {
        LogUtils.i("this-->"+this);
            // Only the adapter's data is swapped and the adapter itself is kept, so the pager
            // stays bound to the same adapter.
            topAdapter.clearData();
            topAdapter.addData(mViewPagelist);
            mGuideIndicator.setViewPager(testPager);

        // mViewPagelist must not be null, since its size is read here; the title below also reads
        // item 0.
        LogUtils.i("setflashdata-->"+mViewPagelist.size());
            if (mViewPagelist.size() > 1) {
                testPager.setCurrentItem(0, false);
            }
            tv_title_id.setText(topAdapter.getBean(0).getTitle());
            if (topAdapter.getListSize() > 1) {
                // A pending run is removed first to keep a single timer chain, since each run
                // posts the next.
                if (switchTask.isStart) {
                    viewHandler.removeCallbacks(switchTask);
                }
                // The first direct call only arms the task and schedules it, so with interval 4
                // the first move comes after 4000 ms.
                switchTask.run();
            }
    }


    class MyRun implements Runnable {
        private boolean isStart = false;

        @Override
        public void run() {
            try {
                if (isContinue && isStart) {
                    int current = testPager.getCurrentItem();
                    int total = testPager.getAdapter().getCount();
                    // With getCount() 3 and current 2, the pager returns to 0 without animation;
                    // from 0 or 1 it animates one page on.
                    if (total == current + 1) {
                        testPager.setCurrentItem(0, false);
                    } else {
                        testPager.setCurrentItem(current + 1, true);

                    }
                } else {
                    isStart = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A finishing Activity ends the loop: no further run is posted, even though the
            // instance stays cached in the static field.
            if (mActivity.isFinishing()) {
                return;
            }
            viewHandler.postDelayed(switchTask, interval * 1000);
        }
    }
}
