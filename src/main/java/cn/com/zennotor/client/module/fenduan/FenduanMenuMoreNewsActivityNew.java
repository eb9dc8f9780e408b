/*
 * Shows a news screen for one menu entry passed in the intent extra "bean". It sets the title from
 * the entry's cnname and requests the entry's channel list by tid, with siteid fixed at "1". It
 * then builds one FenduanItemFragment per channel inside a ViewPager with a tab strip. If the
 * request fails, returns a code other than "200", or returns an empty list, it falls back to a
 * single channel built from the menu entry itself and hides the tab strip. The request's
 * subscription is kept so onDestroy can cancel it if it is still pending.
 */
package cn.com.zennotor.client.module.fenduan;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivity;
import cn.com.zennotor.client.model.fenduan.FenduanChannelListEntity;
import cn.com.zennotor.client.model.fenduan.FenduanMenuBean;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.module.news.NewsBaseFragment;
import cn.com.zennotor.client.module.news.adapter.NewsFragmentPagerAdapter;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 自定义更多页时用到的新闻列表Activity
 *
 */

public class FenduanMenuMoreNewsActivityNew extends ToolBarActivity {

    /**
     * Title text, set once in onCreate from the menu entry's cnname.
     */
    @BindView(R.id.morenews_title)
    TextView morenews_title;

    @BindView(R.id.city_pager)
    ViewPager newsPager;

    @BindView(R.id.video_tablayout)
    TabLayout indicator;

    /**
     * Replaced by a new adapter each time setData runs; the page listener reads whichever adapter
     * is current.
     */
    private NewsFragmentPagerAdapter adapter;

    @BindView(R.id.city_tablepage_ll)
    RelativeLayout city_tablepage_ll;

    /**
     * Reset to 0 whenever a page is selected.
     */
    int itemPosition = 0;

    /**
     * Set from the "bean" extra in onCreate; getChannelList and all three fallback paths read its
     * tid, cnname and link.
     */
    private FenduanMenuBean fenduanMenuBean;

    /**
     * Kept so onDestroy can unsubscribe a request that has not finished yet.
     */
    private Subscription channelSubscription;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_fenduan_morenews_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the base toolbar and its back arrow, since this layout has its own title view and
        // back button (morenews_back).
        setToolBarVisiable(false);
        setBackVisiable(false);
        mImmersionBar
                .statusBarDarkFont(false)
                .init();

        // Must be read before the title is set and getChannelList runs, because both dereference
        // it.
        fenduanMenuBean = (FenduanMenuBean) getIntent().getSerializableExtra("bean");

        morenews_title.setText(fenduanMenuBean.getCnname());

        getChannelList();
    }

    /**
     * Requests the channel list for the entry's tid, and always ends in exactly one setData call:
     * on success, on a non-"200" code, or on error.
     */
    private void getChannelList() {
        Map<String, String> params = new HashMap<>();
        params.put("tid", fenduanMenuBean.getTid());
        // The site id is fixed at "1" for every request from this screen.
        params.put("siteid", "1");

        // The network call runs on the io scheduler, and results are delivered on the main thread
        // because the handlers touch views.
        channelSubscription = Factory.provideHttpService().getAreaChannelList(params)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<FenduanChannelListEntity, Boolean>() {
                    @Override
                    public Boolean call(FenduanChannelListEntity newsChannelListEntity) {
                        // Both branches return true, so every response passes through; the code
                        // check here only logs, and the real branching happens again in subscribe.
                        Boolean b = null;
                        if ("200".equals(newsChannelListEntity.code)) {
                            LogUtils.i("200--list>成功");
                            b = true;
                        } else {
                            LogUtils.i("200--list>失败");
                            b = true;
                        }
                        return b;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FenduanChannelListEntity>() {
                    @Override
                    public void call(FenduanChannelListEntity bean) {
                        if ("200".equals(bean.code)) {
                            List<NewsChannelBean> list = bean.data;
                            // A "200" response with a null or empty list shows one page made from
                            // the menu entry itself and hides the tab row, since a single tab adds
                            // nothing.
                            if (list == null || list.size() <= 0) {
                                list = new ArrayList<>();
                                city_tablepage_ll.setVisibility(View.GONE);

                                NewsChannelBean newsChannelBean = new NewsChannelBean();
                                newsChannelBean.setCnname(fenduanMenuBean.getCnname());
                                newsChannelBean.setTid(fenduanMenuBean.getTid());
                                // The synthesized channel is marked type "1" and reuses the
                                // entry's tid and link, so the page still loads the entry's own
                                // content.
                                newsChannelBean.setType("1");
                                newsChannelBean.setLink(fenduanMenuBean.getLink());
                                list.add(newsChannelBean);
                            }
                            setData(list);
                        } else {
                            List<NewsChannelBean> list = new ArrayList<>();
                            city_tablepage_ll.setVisibility(View.GONE);
                            NewsChannelBean newsChannelBean = new NewsChannelBean();
                            newsChannelBean.setCnname(fenduanMenuBean.getCnname());
                            newsChannelBean.setTid(fenduanMenuBean.getTid());
                            newsChannelBean.setType("1");
                            newsChannelBean.setLink(fenduanMenuBean.getLink());
                            list.add(newsChannelBean);
                            setData(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        List<NewsChannelBean> list = new ArrayList<>();
                        city_tablepage_ll.setVisibility(View.GONE);
                        NewsChannelBean newsChannelBean = new NewsChannelBean();
                        newsChannelBean.setCnname(fenduanMenuBean.getCnname());
                        newsChannelBean.setTid(fenduanMenuBean.getTid());
                        newsChannelBean.setType("1");
                        newsChannelBean.setLink(fenduanMenuBean.getLink());
                        list.add(newsChannelBean);
                        setData(list);

                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    /**
     * Builds one fragment per channel and attaches them to the pager; a null list yields an empty
     * pager.
     */
    private void setData(List<NewsChannelBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        LogUtils.i("mlist_size-->" + data.size());

        List<NewsBaseFragment> newsItemFragmentList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            NewsChannelBean ncb = data.get(i);
            // The index i passed to the fragment equals its page position in the adapter.
            FenduanItemFragment fragment = FenduanItemFragment.newInstance(i, ncb);
            fragment.setTitle(ncb.getCnname());
            newsItemFragmentList.add(fragment);
        }
        // fm and activity are not declared here, so they come from the base activity.
        adapter = new NewsFragmentPagerAdapter(fm, activity);
        newsPager.setAdapter(adapter);
        adapter.setFragments(newsItemFragmentList);
        // Setting the limit to the page count keeps every page alive once created; for example, 5
        // channels give a limit of 5, so swiping never destroys a page.
        newsPager.setOffscreenPageLimit(adapter.getCount());

        newsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each page switch, any playing video is stopped, the new page's fragment is
                // initialised, and the adapter is told which position is selected.
                VideoPlayerHelper.getInstance().stop();
                itemPosition = 0;
                NewsBaseFragment frag = (NewsBaseFragment) adapter.getItem(position);
                frag.init();
                adapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tabs take their titles from the adapter, so this must run after setAdapter and
        // setFragments.
        indicator.setupWithViewPager(newsPager);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending request so its callbacks do not touch views after the activity is
        // destroyed.
        if (channelSubscription != null && !channelSubscription.isUnsubscribed()) {
            channelSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.morenews_back})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.morenews_back:
                onBackPressed();
                break;
        }
    }

}
