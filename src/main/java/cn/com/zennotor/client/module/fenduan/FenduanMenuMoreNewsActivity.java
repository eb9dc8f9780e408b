/*
 * Shows the sub-channels of one menu entry as swipeable tabbed pages. onCreate reads the
 * FenduanMenuBean passed as the "bean" extra, titles the screen with it and requests its channel
 * list. The response, or the failure, flows into setData, which turns each channel into a fragment
 * by its type string and hands them to a pager linked to the tab layout. If the request errors,
 * returns a code other than "200" or returns no channels, the menu entry itself becomes the only
 * channel and the tab strip is hidden.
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
import cn.com.zennotor.client.module.news.fragment.NewsColumnsItemFragment;
import cn.com.zennotor.client.module.news.fragment.NewsHtmlFragment;
import cn.com.zennotor.client.module.news.fragment.NewsItemFragment;
import cn.com.zennotor.client.module.news.fragment.NewsItemFragmentMain;
import cn.com.zennotor.client.module.news.fragment.ZhengWuFragment;
import cn.com.zennotor.client.module.subscribe.SubscribeFragment;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.Subscription;

/**
 * 分端的子栏目数据
 */
public class FenduanMenuMoreNewsActivity extends ToolBarActivity {

    private NewsFragmentPagerAdapter adapter;
    private FenduanMenuBean fenduanMenuBean;
    /**
     * Kept so onDestroy can cancel a request still in flight; otherwise a late response would run
     * setData against a destroyed activity.
     */
    private Subscription channelListSubscription;

    @BindView(R.id.city_tablepage_ll)
    RelativeLayout city_tablepage_ll;
    @BindView(R.id.video_tablayout)
    TabLayout indicator;
    @BindView(R.id.city_pager)
    ViewPager newsPager;

    @BindView(R.id.morenews_title)
    TextView morenews_title;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_fenduan_morenews_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(false);
        setBackVisiable(false);

        mImmersionBar.statusBarDarkFont(false).init();

        // The extra must be a FenduanMenuBean, since the cast fails otherwise. Its tid, cnname and
        // link feed both the request and every fallback channel.
        fenduanMenuBean = (FenduanMenuBean) getIntent().getSerializableExtra("bean");
        morenews_title.setText(fenduanMenuBean.getCnname());

        getChannelList();
    }

    /**
     * 地方端模块获取子栏目
     */
    private void getChannelList() {
        // The request asks by the menu entry's tid with siteid fixed to "1". Work runs on the io
        // scheduler and results arrive on the main thread, so the callbacks can change views
        // directly.
        Map<String, String> map2 = new HashMap<>();
        map2.put("tid", fenduanMenuBean.getTid());
        map2.put("siteid", "1");
        channelListSubscription = Factory.provideHttpService().getAreaChannelList(map2)
                .subscribeOn(Schedulers.io()).filter(new Func1<FenduanChannelListEntity, Boolean>() {
            @Override
            public Boolean call(FenduanChannelListEntity entity) {
                // This only logs whether the code is "200". Both branches return true, so every
                // response reaches the subscriber, which makes the real choice.
                if ("200".equals(entity.code)) {
                    LogUtils.i("200--list>成功");
                    return true;
                } else {
                    LogUtils.i("200--list>失败");
                    return true;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FenduanChannelListEntity>() {
                               @Override
                               public void call(FenduanChannelListEntity bean) {
                                   if ("200".equals(bean.code)) {
                                       List<NewsChannelBean> list = bean.data; //这里是只获取子栏目
                                       List<NewsChannelBean> list2 = new ArrayList<NewsChannelBean>();
                                       // A null or empty data list is handled like a failed
                                       // request: the tab strip is hidden and one fallback channel
                                       // is used.
                                       if (list != null && list.size() > 0) {
                                           list2 = list;
                                       } else {
                                           list2 = new ArrayList<NewsChannelBean>();
                                           city_tablepage_ll.setVisibility(View.GONE);

                                           //没有子栏目时用当前栏目本身作为唯一的子栏目
                                           NewsChannelBean newsChannelBean = new NewsChannelBean();
                                           // The fallback channel gets type "1", which setData
                                           // maps through its final else branch to a
                                           // NewsItemFragment built from the menu entry's name,
                                           // tid and link.
                                           newsChannelBean.setCnname(fenduanMenuBean.getCnname()); //名字
                                           newsChannelBean.setTid(fenduanMenuBean.getTid());       //栏目id
                                           newsChannelBean.setType("1");                           //类型
                                           newsChannelBean.setLink(fenduanMenuBean.getLink());
                                           list2.add(newsChannelBean);
                                       }
                                       setData(list2);
                                   } else {
                                       // A code other than "200" gets the same single-channel
                                       // fallback and hidden tab strip as an empty list.
                                       List<NewsChannelBean> list2 = new ArrayList<>();
                                       city_tablepage_ll.setVisibility(View.GONE);

                                       //请求失败时用当前栏目本身作为唯一的子栏目
                                       NewsChannelBean newsChannelBean = new NewsChannelBean();
                                       newsChannelBean.setCnname(fenduanMenuBean.getCnname()); //名字
                                       newsChannelBean.setTid(fenduanMenuBean.getTid());       //栏目id
                                       newsChannelBean.setType("1");                           //类型
                                       newsChannelBean.setLink(fenduanMenuBean.getLink());
                                       list2.add(newsChannelBean);
                                       setData(list2);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Any error from the request ends the stream here and gets the
                                   // same fallback. Every path therefore ends in setData with at
                                   // least one channel.
                                   List<NewsChannelBean> list2 = new ArrayList<NewsChannelBean>();
                                   city_tablepage_ll.setVisibility(View.GONE);

                                   //出错时用当前栏目本身作为唯一的子栏目
                                   NewsChannelBean newsChannelBean = new NewsChannelBean();
                                   newsChannelBean.setCnname(fenduanMenuBean.getCnname()); //名字
                                   newsChannelBean.setTid(fenduanMenuBean.getTid());       //栏目id
                                   newsChannelBean.setType("1");                           //类型
                                   newsChannelBean.setLink(fenduanMenuBean.getLink());
                                   list2.add(newsChannelBean);
                                   setData(list2);
                                   LogUtils.i("异常-->" + throwable.toString());
                               }
                           }
                );
    }

    /**
     * 设置数据给子栏目
     */
    private void setData(List<NewsChannelBean> mlist) {

        // A null list becomes empty, and the pager then gets no fragments.
        if (null == mlist) {
            mlist = new ArrayList<NewsChannelBean>();
        }
        LogUtils.i("mlist_size-->" + mlist.size());

        List<NewsBaseFragment> newsItemFragmentList = new ArrayList<NewsBaseFragment>();
        // The type string picks the fragment: "2" gives NewsHtmlFragment, "3"
        // NewsItemFragmentMain, "4" NewsColumnsItemFragment, "5" ZhengWuFragment, "6"
        // SubscribeFragment, and anything else, null included, NewsItemFragment. For example,
        // channels of types "1" then "4" give a NewsItemFragment at index 0 and a
        // NewsColumnsItemFragment at index 1. Types "5" and "6" get neither the index nor the
        // channel.
        for (int i = 0; i < mlist.size(); i++) {
            NewsChannelBean ncb = mlist.get(i);
            if ("2".equals(ncb.getType())) {
                NewsHtmlFragment newsHtmlFragment = NewsHtmlFragment.newInstance(i, ncb);
                newsHtmlFragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(newsHtmlFragment);
            } else if ("3".equals(ncb.getType())) {

                NewsItemFragmentMain suFm = NewsItemFragmentMain.newInstance(i, ncb);
                suFm.setTitle(ncb.getCnname());
                newsItemFragmentList.add(suFm);

            } else if ("4".equals(ncb.getType())) {
                NewsColumnsItemFragment itemFragment = NewsColumnsItemFragment.newInstance(i, ncb);
                itemFragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(itemFragment);
            } else if ("5".equals(ncb.getType())) {
                ZhengWuFragment zhengWuFragment = ZhengWuFragment.newInstance();
                zhengWuFragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(zhengWuFragment);
            } else if ("6".equals(ncb.getType())) {
                SubscribeFragment subscribeFragment = new SubscribeFragment(); //订阅
                subscribeFragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(subscribeFragment);
            } else {
                NewsItemFragment itemFragment = NewsItemFragment.newInstance(i, ncb);
                itemFragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(itemFragment);
            }
        }

        adapter = new NewsFragmentPagerAdapter(fm, activity);
        newsPager.setAdapter(adapter);
        adapter.setFragments(newsItemFragmentList);
        // The offscreen limit equals the page count, so once built every page fragment stays alive
        // while swiping.
        newsPager.setOffscreenPageLimit(adapter.getCount());
        newsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each page change, any playing video is stopped, itemPosition returns to 0,
                // the newly selected fragment's init() runs and the adapter records the selection.
                // The cast holds because setData only adds NewsBaseFragment instances.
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
        //点击指示器(实现智能导航)
        indicator.setupWithViewPager(newsPager);

    }

    /**
     * 返回按钮
     */
    @OnClick({R.id.morenews_back})
    public void doclick(View view) {
        // Only the morenews_back view is bound. It goes through onBackPressed so the normal back
        // handling applies.
        switch (view.getId()) {
            case R.id.morenews_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Reset to 0 whenever the pager selects a different page.
     */
    int itemPosition = 0;

    @Override
    protected void onDestroy() {
        // The request is cancelled only if still active, and before super.onDestroy, so no late
        // channel-list callback reaches this activity's views.
        if (channelListSubscription != null && !channelListSubscription.isUnsubscribed()) {
            channelListSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
