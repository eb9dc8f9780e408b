/*
 * Shows the sub-channels of one news channel as swipeable pages with tabs. The parent channel bean
 * and its index arrive through newInstance arguments. The column at index 0 loads in initData,
 * other columns load on their first init call, and firstloaded limits each column to one request.
 * getChannelList fetches the sub-channel list on an IO thread and handles the reply on the main
 * thread. When the reply is not "200", has no data, or fails, it falls back to a single page built
 * from the parent channel and hides the tab area. setData turns the list into one
 * FenduanItemFragment per channel in a pager that is tied to the TabLayout.
 */
package cn.com.zennotor.client.module.news.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.fenduan.FenduanChannelListEntity;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.module.fenduan.FenduanItemFragment;
import cn.com.zennotor.client.module.news.NewsBaseFragment;
import cn.com.zennotor.client.module.news.adapter.NewsFragmentPagerAdapter;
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

public class NewsColumnFragment extends NewsBaseFragment {

    @BindView(R.id.city_pager)
    ViewPager newsPager;
    private NewsFragmentPagerAdapter adapter;
    @BindView(R.id.video_tablayout)
    TabLayout indicator;

    private NewsChannelBean fenduanMenuBean;

    private String mTitle;
    /**
     * Index of this column, read from the arguments; it stays -1 only until initView runs.
     */
    private int position=-1;
    @BindView(R.id.city_tablepage_ll)
    RelativeLayout city_tablepage_ll;
    /**
     * Set once the sub-channel request has been started, by initData or init, so later init calls
     * do nothing.
     */
    private boolean firstloaded=false;
    /**
     * Reset to 0 whenever a page is selected.
     */
    int itemPosition=0;
    @Override
    public void setTitle(String title) {
        this.mTitle=title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public static NewsColumnFragment newInstance(int position, NewsChannelBean bean) {
        // Both values go into the arguments Bundle, so they come back when the fragment is
        // recreated; the bean travels as a Serializable.
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putInt("position",position);
        NewsColumnFragment fragment = new NewsColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_newscolumn_fenduan;
    }

    @Override
    public void initView() {
        super.initView();
        fenduanMenuBean= (NewsChannelBean) getArguments().getSerializable("bean");
        position=getArguments().getInt("position");
    }

    @Override
    public void initData() {
        super.initData();
        // Only the column at index 0 fetches here; every other column waits for init.
        if (position==0){
            getChannelList();
            firstloaded=true;
        }
    }
    @Override
    public void init() {
        super.init();
        if (!firstloaded){
            getChannelList();
            // firstloaded is false at this point, so negating it sets it to true.
            firstloaded=!firstloaded;
        }

    }

    private void getChannelList() {
        // With no bean in the arguments, no request is made and setData never runs, so the pager
        // gets no adapter.
        if (fenduanMenuBean != null) {
            Map<String, String> params = new HashMap<>();

            params.put("tid", fenduanMenuBean.getTid());

            // The request carries the parent channel's tid and a fixed siteid of "1".
            params.put("siteid", "1");

            Factory.provideHttpService().getAreaChannelList(params).subscribeOn(Schedulers.io())
                    .filter(new Func1<FenduanChannelListEntity, Boolean>() {
                        @Override
                        public Boolean call(FenduanChannelListEntity entity) {
                            // Both branches return true, so every reply reaches the subscriber;
                            // the filter only logs whether the code was "200".
                            boolean bool = true;
                            if ("200".equals(entity.code)) {
                                LogUtils.i("200--list>成功");
                                bool = true;
                            } else {
                                LogUtils.i("200--list>失败");
                                bool = true;
                            }
                            return bool;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<FenduanChannelListEntity>() {
                        @Override
                        public void call(FenduanChannelListEntity bean) {
                            // Only a "200" reply with a non-empty data list is shown as is. A null
                            // or empty list, a non-200 code, and an error all take the same
                            // fallback: the tab container is hidden and one page is shown, with
                            // type "1" and the name, tid and link copied from the parent bean.
                            if ("200".equals(bean.code)) {
                                List<NewsChannelBean> list = bean.data;
                                if (list == null) {
                                    list = new ArrayList<>();
                                    city_tablepage_ll.setVisibility(View.GONE);

                                    NewsChannelBean newsChannelBean = new NewsChannelBean();
                                    newsChannelBean.setCnname(fenduanMenuBean.getCnname());
                                    newsChannelBean.setTid(fenduanMenuBean.getTid());
                                    newsChannelBean.setType("1");
                                    newsChannelBean.setLink(fenduanMenuBean.getLink());

                                    list.add(newsChannelBean);
                                } else {
                                    if (list.size() <= 0) {
                                        list = new ArrayList<>();
                                        city_tablepage_ll.setVisibility(View.GONE);
                                        NewsChannelBean newsChannelBean = new NewsChannelBean();

                                        newsChannelBean.setCnname(fenduanMenuBean.getCnname());
                                        newsChannelBean.setTid(fenduanMenuBean.getTid());
                                        newsChannelBean.setType("1");

                                        newsChannelBean.setLink(fenduanMenuBean.getLink());

                                        list.add(newsChannelBean);
                                    }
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
                            // A failed request also takes the single-page fallback, so the column
                            // still gets one page of the parent channel.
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
    }

    private void setData(List<NewsChannelBean> data) {
        // A null list becomes an empty one, which gives a pager with no pages.
        if (data==null){
            data=new ArrayList<>();
        }
        LogUtils.i("mlist_size-->"+data.size());
        List<NewsBaseFragment> newsItemFragmentList = new ArrayList<>();
        for (int i=0;i<data.size();i++){
            NewsChannelBean ncb=data.get(i);
            // Each child gets its index in this list, and the channel name becomes its tab title.
            FenduanItemFragment fragment= FenduanItemFragment.newInstance(i, ncb);
            fragment.setTitle(ncb.getCnname());
            newsItemFragmentList.add(fragment);
        }


         // A new adapter is created and attached on each call, and the fragments are set on it
         // after it is attached.
         adapter = new NewsFragmentPagerAdapter(fm, activity);
        newsPager.setAdapter(adapter);
        adapter.setFragments(newsItemFragmentList);
        // The offscreen limit equals the page count, so every child page stays alive while swiping
        // instead of being destroyed.
        newsPager.setOffscreenPageLimit(adapter.getCount());
        newsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page stops the shared video player, resets itemPosition, calls init
                // on the newly selected child, and records the selection in the adapter. The
                // position parameter hides the field of the same name.
                VideoPlayerHelper.getInstance().stop();
                itemPosition=0;
                NewsBaseFragment frag= (NewsBaseFragment) adapter.getItem(position);
                frag.init();
                adapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This runs last, so the tabs are built from an adapter whose fragments and titles are
        // already set.
        indicator.setupWithViewPager(newsPager);
    }
}
