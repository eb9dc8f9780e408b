/*
 * Runs an auto-advancing banner of NewsFlashBean pages with a title line and a circle indicator.
 * reFreshFlashData loads the pages and starts the MyRun timer on viewHandler. onPageSelected turns
 * the edge pages into jumps so that the banner loops. An attach listener stops the timer while the
 * view is off-window and restarts it when the view returns.
 */
package cn.com.zennotor.client.module.news.view;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.MyCircleIndicator;
import cn.com.zennotor.client.custorm.TopPicViewPager;
import cn.com.zennotor.client.model.event.ImageShowEvent;
import cn.com.zennotor.client.model.news.NewsFlashBean;
import cn.com.zennotor.client.module.news.adapter.TopviewpagerAdapter;
import cn.com.zennotor.client.utils.LogUtils;

import de.greenrobot.event.Subscribe;

import java.util.List;

public class TopViewPagerView {
    private Activity mActivity;

TopPicViewPager testPager;
private TopviewpagerAdapter topAdapter;
private TextView tv_title_id;
private Handler viewHandler = new Handler();
private boolean isContinue = true;
/**
 * This is the number of seconds between page moves. The handler is given interval * 1000, so 4
 * gives 4000 ms.
 */
private int interval = 4;
private View rootView;
private MyRun switchTask;
private MyCircleIndicator mGuideIndicator;
private RelativeLayout rl_id;

    public TopViewPagerView(Activity context) {
        this.mActivity = context;
        initView(mActivity);
    }
    public static TopViewPagerView Instance(Activity context){
            return new TopViewPagerView(context);
    }
    public View getView() {
        return rootView;
    }
    private void initView(Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_news_topviewpager, null);
        rl_id = (RelativeLayout) rootView.findViewById(R.id.rl_id);
        testPager = (TopPicViewPager) rootView.findViewById(R.id.test_pager);
        tv_title_id = (TextView) rootView.findViewById(R.id.tv_title_id);
        mGuideIndicator = (MyCircleIndicator) rootView.findViewById(R.id.indicator);
        topAdapter = new TopviewpagerAdapter(context);
        testPager.setAdapter(topAdapter);
        viewHandler.removeCallbacksAndMessages(null);
        switchTask = new MyRun();
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                viewHandler.removeCallbacks(switchTask);
                // On reattach the timer restarts only if it had already started and there is more
                // than one item, so a banner that was never started stays still.
                if (switchTask.isStart && topAdapter.getListSize() > 1) {
                    viewHandler.postDelayed(switchTask, interval * 1000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                viewHandler.removeCallbacks(switchTask);
            }
        });
        testPager.setCurrentItem(0);
        testPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Edge pages only jump, without animation. With getCount() 5, selecting 4 jumps to 1
            // and selecting 0 jumps to 3. That jump selects the new page in turn, which sets the
            // title, so only pages 1 to count-2 set titles directly.
            @Override
            public void onPageSelected(int position) {

                //滑动到最后一个，自动跳转到第一个,滑动到第一个，自动跳转到最后一个
                if(position == topAdapter.getCount()-1){
                    //跳转到第2个
                    testPager.setCurrentItem(1,false);
                }else if(position == 0){
                    //跳转到倒数第2个
                    testPager.setCurrentItem(topAdapter.getCount()-2,false);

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
            topAdapter.setData(mViewPagelist);
            // Setting the adapter again makes the pager rebuild its pages for the new data before
            // the indicator is bound to it.
            testPager.setAdapter(topAdapter);
            mGuideIndicator.setViewPager(testPager);
            if (mViewPagelist!=null && mViewPagelist.size() > 0) {
                testPager.setCurrentItem(1, false);
            }
            if (topAdapter.getListSize() > 1) {
                // Each run() posts the next one, so a pending run is removed first. Otherwise two
                // chains would run and the banner would move twice per interval.
                if (switchTask.isStart) {
                    viewHandler.removeCallbacks(switchTask);
                }
                // This is called directly. The first call only sets isStart and schedules the next
                // run, so the first page move comes one interval later.
                switchTask.run();
            } else if (topAdapter.getListSize() == 1) {
                tv_title_id.setText(topAdapter.getBean(0).getTitle());
            }
    }
    @Subscribe
    public void onEventMainThread(ImageShowEvent event) {
        String type = event.getType();
        LogUtils.e("type--顶部banner"+type);
        // A null or empty type is ignored; otherwise the adapter's image mode is updated and the
        // pages are redrawn.
        if(!TextUtils.isEmpty(type)){
            topAdapter.SetImageIsShow(type);
            topAdapter.notifyDataSetChanged();
        }

    }
    public void SetImageShow(String isShow){
        topAdapter.SetImageIsShow(isShow);
        topAdapter.notifyDataSetChanged();
    }
    public void setGone(){
        rl_id.setVisibility(View.GONE);
    }
    public void setVisbility(){
        rl_id.setVisibility(View.VISIBLE);
    }
    class MyRun implements Runnable {
        private boolean isStart = false;

        @Override
        public void run() {
            try {
                if (isContinue && isStart) {
                    int current = testPager.getCurrentItem();
                    int total = testPager.getAdapter().getCount();
                    if (total == current + 1) {
                        testPager.setCurrentItem(0, false);
                    } else {
                        testPager.setCurrentItem(current + 1, true);

                    }
                } else {
                    isStart = true;
                }
            } catch (Exception e) {
                // Exceptions are only printed, so the next run below is still scheduled.
                e.printStackTrace();
            }
            // The task posts itself again on every run; it stops only when its callback is
            // removed, as happens on detach or refresh.
            viewHandler.postDelayed(switchTask, interval * 1000);
        }
    }
}
