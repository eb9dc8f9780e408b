/*
 * Shows one news channel as a scrolling list inside a tab: the channel bean and tab index arrive
 * as fragment arguments, a settings request builds the header rows, and a paged news request
 * appends article rows below them. Loading starts in initData for tab 0 and in init for the other
 * tabs; pull-to-refresh resets the page and repeats the whole menu-then-news sequence, while
 * pull-up asks for the next news page. The list, page counter, mFlagRefresh and the two style
 * strings are shared between the request callbacks and decide whether a response rebuilds the list
 * or appends to it. Channels whose tid is "12" also fetch a floating button, and visibility
 * changes are reported as page start and end events.
 */
package cn.com.zennotor.client.module.fenduan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.smartrefreshalayout.ClassHeader_other;
import cn.com.zennotor.client.model.fenduan.FenduanItemBean;
import cn.com.zennotor.client.model.fenduan.FenduanListBean;
import cn.com.zennotor.client.model.fenduan.FenduanListEntity;
import cn.com.zennotor.client.model.fenduan.FenduanNewsBean;
import cn.com.zennotor.client.model.fenduan.FenduanNewsListEntity;
import cn.com.zennotor.client.model.news.FloatBean;
import cn.com.zennotor.client.model.news.FloatEntity;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.module.news.NewsBaseFragment;
import cn.com.zennotor.client.module.news.activity.NewsDetailActivityForFloat;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivityForFloat;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivityForFloatNotDevice;
import cn.com.zennotor.client.module.news.activity.NewsH5HtmlActivity_200319;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.AAnim;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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
 * 栏目条目内容
 */
public class FenduanItemFragment extends NewsBaseFragment implements OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {

    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;

    /**
     * Container of the floating button; shown only when the float request returns code "200", and
     * hidden for every channel whose tid is not "12".
     */
    @BindView(R.id.float_root)
    RelativeLayout float_root;
    @BindView(R.id.float_close)
    ImageView float_close;
    @BindView(R.id.floativ)
    ImageView floativ;

    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;


    /**
     * Created in initData only when the channel argument is present; the scroll listener, request
     * callbacks and load-more handler call it directly, so they rely on that setup having run.
     */
    private FenduanAdapter adapter;
    /**
     * Tab index read from the arguments; stays -1 until initData runs. Index 0 triggers the
     * immediate first load and the one-time page-start report.
     */
    private int position = -1;
    /**
     * Same list instance handed to the adapter; a refresh clears it and refills it with header
     * rows, and news pages are then appended through the adapter.
     */
    private List<FenduanNewsBean> list;
    private String mTitle;
    /**
     * Cleared by getMenuList, so init starts the first load only if initData has not already done
     * so.
     */
    private boolean isfirstload = true;
    /**
     * True while a refresh is in progress, and true at start so the first load behaves as a
     * refresh. Responses use it to choose between clearing the list and ending the header, or
     * ending the load-more footer. It is reset to false after a successful menu response with
     * settings, or after a menu error.
     */
    private boolean mFlagRefresh = true;
    private NewsChannelBean channelbean;
    private String TAG = "FenduanItemFragment";
    /**
     * Rows requested per news page, sent as "PageSize".
     */
    private final static int pageSize = 15;
    /**
     * Set once the settings contain a news_list entry, or when the menu request fails with a
     * non-200 code; onLoadmore fetches further pages only while it is true.
     */
    private boolean hasnews = false;
    /**
     * Copied onto every news row in setListData; when it is null or empty the rows keep their own
     * value.
     */
    private String tag_style;
    private String list_style;
    /**
     * Makes sure initData sends the tab-0 page-start report at most once per fragment instance.
     */
    private boolean firstreported = false;

    /**
     * 使用实体作为参数，可以传入多个参数
     */
    public static final FenduanItemFragment newInstance(int position, NewsChannelBean bean) {
        // The arguments are stored under the keys "position" and "bean", and initData reads them
        // back with exactly those keys.
        FenduanItemFragment f = new FenduanItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", bean);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int setMyContentView() {
        // The bound views above (list, refresh layout, float views) must exist in this layout.
        return R.layout.news_prlistview_new;
    }

    @Override
    public void initView() {
        super.initView();
        // Declared final so the scroll listener below can ask it for the visible range.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);
        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setRefreshFooter(new FalsifyFooter(activity));//下面加载条
        swipeNewsId.setOnRefreshListener(this);//刷新的监听
        recyclerNewslistId.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles into a new state, playback stops once the adapter's video
                // row is outside the visible range. For example, a video at row 3 with rows 5 to
                // 12 visible gives 3 < 5, so the player stops.
                int firstposition = layoutManager.findFirstVisibleItemPosition();
                int lastposition = layoutManager.findLastVisibleItemPosition();
                if (adapter.getVideoPosition() < firstposition) {
                    VideoPlayerHelper.getInstance().stop();
                }
                if (adapter.getVideoPosition() > lastposition) {
                    VideoPlayerHelper.getInstance().stop();
                }
            }
        });
    }


    /**
     * Fetches the floating activity button for site "1" on the io scheduler, then binds its image
     * and click targets on the main thread.
     */
    private void getFloatButton() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("siteid", "1");
        Factory.provideHttpService().floatActivity(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<FloatEntity, Boolean>() {
                    @Override
                    public Boolean call(FloatEntity entity) {
                        LogUtils.i("flash--200-->" + entity.code);
                        // Drops every response whose code is not "200", so the subscriber only
                        // receives successful entities.
                        return "200".equals(entity.code) ? true : false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FloatEntity>() {
                    @Override
                    public void call(final FloatEntity entity) {
                        LogUtils.i("code------悬浮按钮" + entity.code);
                        if (entity.code.equals("200")) {
                            float_root.setVisibility(View.VISIBLE);

                            // The default background is shown until the image at the returned URL
                            // has loaded.
                            Glide.with(activity).load(entity.data.getImageurl()).placeholder(R.drawable.default_bg).into(floativ);
                            float_root.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // When the button requires login ("1") and no user is stored,
                                    // the login screen opens instead of the target.
                                    if (entity.data.getIslogin() != null && entity.data.getIslogin().equals("1") && spu.getUser() == null) {
                                        PageCtrl.start2LoginActivity(activity);
                                    } else {
                                        Intent in = new Intent();
                                        in.putExtra("floatbean", entity.data);
                                        // The type string picks the target screen. "1" opens the
                                        // float H5 page. "4" and "3" both wrap nid and URL in a
                                        // NewsBean, and only "4" sets rtype "4". Any other value,
                                        // including null, opens the not-device H5 page. Calling
                                        // equals on the literal keeps a null type from throwing.
                                        if ("1".equals(entity.data.getType())) {
                                            in.setClass(activity, NewsH5HtmlActivityForFloat.class);
                                        } else if ("4".equals(entity.data.getType())) {
                                            NewsBean nb = new NewsBean();
                                            nb.setNid(entity.data.getNid());
                                            nb.setNewsurl(entity.data.getNewsurl());
                                            nb.setRtype("4");
                                            in.putExtra("newbean", nb);
                                            LogUtils.e("url:" + nb.getNewsurl());
                                            in.setClass(activity, NewsH5HtmlActivity_200319.class);


                                        } else if ("3".equals(entity.data.getType())) {
                                            NewsBean nb = new NewsBean();
                                            nb.setNid(entity.data.getNid());
                                            nb.setNewsurl(entity.data.getNewsurl());
                                            in.putExtra("newbean", nb);
                                            in.setClass(activity, NewsDetailActivityForFloat.class);

                                        } else {
                                            in.setClass(activity, NewsH5HtmlActivityForFloatNotDevice.class);
                                        }
                                        // The transition animation is applied right after the new
                                        // activity starts.
                                        activity.startActivity(in);
                                        AAnim.ActivityStartAnimation(activity);
                                    }
                                }
                            });
                            float_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Hides the button only in this view; it appears again the
                                    // next time getFloatButton succeeds.
                                    float_root.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            float_root.setVisibility(View.GONE);
                        }



                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; the float view keeps its current visibility.
                        LogUtils.i("flash--200-->失败" + throwable.toString());
                    }
                });
    }


    @Override
    public void initData() {
        super.initData();

        // With no channel bean, nothing below runs, so the adapter and the load-more and
        // child-click listeners stay unset.
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");

        if (channelbean != null) {
            position = getArguments().getInt("position");

            // Tab 0 reports its page start here once; page starts are also reported from
            // setUserVisibleHint whenever a tab becomes visible.
            if (position == 0 && !firstreported) {
                MyBFDAgentUtils.reportPageStart(activity, channelbean.getCnname());
                firstreported = true;
            }
            //tid 为 12 的栏目有悬浮按钮
            if ("12".equals(channelbean.getTid())) {
                getFloatButton();
            }else{
                float_root.setVisibility(View.GONE);
            }

            // A new list and adapter are created each time initData runs, and the adapter holds
            // this list.
            list = new ArrayList<FenduanNewsBean>();
            adapter = new FenduanAdapter(activity, list, false);
            recyclerNewslistId.setAdapter(adapter);
            // Only tab 0 loads at once; the other positions start loading through init().
            if (position == 0) {
                getMenuList();
            }

            // Registered after the adapter exists, because onLoadmore calls the adapter directly.
            swipeNewsId.setOnLoadmoreListener(this);
            adapter.setOnItemChildClickListener(this);
        }

    }

    @Override
    public void init() {
        super.init();
        // getMenuList clears isfirstload, so for tab 0, which already loaded in initData, this
        // call does nothing. It needs channelbean to be set, because getMenuList reads its tid.
        if (isfirstload) {
            getMenuList();
        }
    }


    /**
     * One-based news page number: onRefresh resets it to 1, onLoadmore increments it, and a failed
     * news request decrements it.
     */
    private int page = 1;
    /**
     * Kept so onDestroyView can cancel requests still running; each new request replaces the
     * stored subscription.
     */
    private Subscription menuSubscription;
    private Subscription newsSubscription;

    /**
     * Requests the channel's layout settings and turns each setting into a header row. A news_list
     * setting records the row styles and starts the news page request. A non-200 code falls back
     * to a fixed layout.
     */
    private void getMenuList() {
        isfirstload = false;
        LogUtils.i(TAG + "getNewsChannelList");
        Map<String, String> map = new HashMap<String, String>();
        map.put("siteid", "1");
        map.put("tid", channelbean.getTid());
        map.put("versionNum", "100");
        // The user id is sent only when someone is logged in.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        map.put("versioncode", "100");
        map.put("updatetime", "20200424");
        map.put("device", DeviceUtils.getMyUUID(activity));
        menuSubscription = Factory.provideHttpService().getAreaMenuList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io()).filter(new Func1<FenduanListEntity, Boolean>() {
            @Override
            public Boolean call(FenduanListEntity entity) {
                LogUtils.e("code--" + entity.code);

                // For a non-200 code during a refresh, the list becomes a single flash row
                // followed by news fetched with styles "1". During a load-more, the footer ends
                // instead. Returning false keeps the subscriber below from running.
                if ("200".equals(entity.code)) {
                    return true;
                } else {
                    if (mFlagRefresh) {
                        if (swipeNewsId != null) {
                            swipeNewsId.finishRefresh(true);
                        }
                        // The filter runs on the io scheduler, so list and adapter changes are
                        // posted to the RecyclerView to run on the UI thread.
                        recyclerNewslistId.post(new Runnable() {
                            @Override
                            public void run() {
                                list.clear();
                                FenduanNewsBean flashbean = new FenduanNewsBean();
                                flashbean.setType("20");
                                flashbean.setTid(channelbean.getTid());
                                flashbean.setTitle(channelbean.getCnname());
                                list.add(flashbean);
                                adapter.setNewData(list);
                                hasnews = true;
                                tag_style = "1";
                                list_style = "1";
                                // Uses the current page, which is 1 after onRefresh or on the
                                // first load. mFlagRefresh stays true on this path.
                                getNewsList();

                            }
                        });
                    } else {
                        if (swipeNewsId != null) {
                            swipeNewsId.finishLoadmore();
                            if (adapter != null) {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                    return false;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FenduanListEntity>() {
            @Override
            public void call(FenduanListEntity entity) {
                // A refresh clears the old rows before the settings rebuild them, and it ends the
                // refresh header.
                if (mFlagRefresh) {
                    list.clear();
                    if (swipeNewsId != null) {
                        swipeNewsId.finishRefresh(true);
                    }

                }
                // When data or its settings are null, no rows are built and mFlagRefresh stays
                // true.
                if (entity.data != null && entity.data.getSetting() != null) {
                    //根据设置数据构建列表
                    for (int i = 0; i < entity.data.getSetting().size(); i++) {
                        // Entries with an empty type are skipped, which also keeps a null from
                        // reaching the string switch below. Types not listed in the switch add no
                        // row.
                        if (TextUtils.isEmpty(entity.data.getSetting().get(i).getType())) {
                            continue;
                        }

                        FenduanItemBean itemBean = entity.data.getSetting().get(i);

                        switch (itemBean.getType()) {
                            case "hpage_config":
                                FenduanNewsBean mainmenubean = new FenduanNewsBean();
                                mainmenubean.setType("38");
                                list.add(mainmenubean);
                                break;
//                            快讯
                            case "flash_config":
                                FenduanNewsBean flashbean = new FenduanNewsBean();
                                flashbean.setType("20");
                                flashbean.setTid(channelbean.getTid());
                                flashbean.setTitle(channelbean.getCnname());
                                list.add(flashbean);
                                break;
//                            标题
                            case "split_title":
                                FenduanNewsBean titlebean = new FenduanNewsBean();
                                // Styles "1" to "4" map to row types "21" to "24"; for any other
                                // style the row is still added, but with no type set.
                                switch (itemBean.getStyle()) {
                                    case "1":
                                        titlebean.setType("21");
                                        break;
                                    case "2":
                                        titlebean.setType("22");
                                        break;
                                    case "3":
                                        titlebean.setType("23");
                                        break;
                                    case "4":
                                        titlebean.setType("24");
                                        break;
                                }
                                titlebean.setTitle(itemBean.getTitle());
                                titlebean.setColor(itemBean.getColor());
                                titlebean.setTitle_pinyin(itemBean.getTitle_pinyin());
                                list.add(titlebean);
                                break;
//                            功能菜单
                            case "function_menu":
                                // Rows are added only when the menu list is present. Styles "1" to
                                // "9" map to types "25" to "33", "10" maps to "36" and "11" maps
                                // to "37"; for example, style "10" gives type "36". An unknown
                                // style adds a row with neither a type nor the item bean.
                                if (itemBean.getFunction_menu_list() != null) {
                                    FenduanNewsBean menubean = new FenduanNewsBean();
                                    switch (itemBean.getStyle()) {
                                        case "1":
                                            menubean.setType("25");
                                            menubean.setFenduanItemBean(itemBean);
                                            break;
                                        case "2":
                                            menubean.setFenduanItemBean(itemBean);
                                            menubean.setType("26");
                                            break;
                                        case "3":
                                            menubean.setFenduanItemBean(itemBean);
                                            menubean.setType("27");
                                            break;
                                        case "4":
                                            menubean.setFenduanItemBean(itemBean);
                                            menubean.setType("28");
                                            break;
                                        case "5":
                                            menubean.setFenduanItemBean(itemBean);
                                            menubean.setType("29");
                                            break;
                                        case "6":
                                            menubean.setFenduanItemBean(itemBean);
                                            menubean.setType("30");
                                            break;
                                        case "7":
                                            menubean.setFenduanItemBean(itemBean);
                                            menubean.setType("31");
                                            break;
                                        case "8":
                                            menubean.setFenduanItemBean(itemBean);
                                            menubean.setType("32");
                                            break;
                                        case "9":
                                            menubean.setFenduanItemBean(itemBean);
                                            menubean.setType("33");
                                            break;
                                        case "10":
                                            menubean.setFenduanItemBean(itemBean);
                                            menubean.setType("36");
                                            break;
                                        case "11":
                                            menubean.setFenduanItemBean(itemBean);
                                            menubean.setType("37");
                                            break;
                                        default:
                                            break;
                                    }
                                    list.add(menubean);
                                }
                                break;
//                            热点专题
                            case "hotspot_topics":
                                FenduanNewsBean hotspotbean = new FenduanNewsBean();
                                hotspotbean.setType("35");
                                hotspotbean.setFenduanItemBean(itemBean);
                                list.add(hotspotbean);
                                break;
                            case "news_module":
                                FenduanNewsBean news_module = new FenduanNewsBean();
                                news_module.setType("34");
                                news_module.setFenduanItemBean(itemBean);
                                list.add(news_module);
                                break;
//                            新闻列表
                            case "news_list":
                                // Adds no row of its own: it stores the styles for setListData and
                                // starts the news request. The response arrives on the main thread
                                // after this callback returns, so the header rows are already set
                                // when the news rows are appended. Each news_list entry starts its
                                // own request.
                                hasnews = true;
                                tag_style = itemBean.getTag_style();
                                list_style = itemBean.getLeft_style();
                                getNewsList();
                                break;

                        }
                    }

                    // New data is set only on a refresh, and clearing the flag makes later news
                    // responses take the load-more path.
                    if (mFlagRefresh) {
                        mFlagRefresh = false;
                        adapter.setNewData(list);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Menu failures are logged and end a running refresh; the current rows stay.
                LogUtils.i("throwable-->" + throwable.toString());
                if (mFlagRefresh) {
                    mFlagRefresh = false;
                    if (swipeNewsId != null) {
                        swipeNewsId.finishRefresh(false);
                    }
                }
            }
        });
    }

    /**
     * Requests one news page for the channel. For example, page 3 sends "Page"=3 and
     * "PageSize"=15. On success the rows are appended through setListData.
     */
    private void getNewsList() {
        LogUtils.i("init", "getNewslist");
        Map<String, String> map = new HashMap<String, String>();
        map.put("siteid", "1");
        map.put("tid", channelbean.getTid());
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("versioncode", "100");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));
        newsSubscription = Factory.provideHttpService().fenduannewslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io()).filter(new Func1<FenduanNewsListEntity, Boolean>() {
            @Override
            public Boolean call(FenduanNewsListEntity newsListEntity) {
                // Both branches pass the entity on, and only the log text differs; the subscriber
                // checks the code itself.
                if ("200".equals(newsListEntity.code)) {
                    LogUtils.i("200--list>成功");
                    return true;
                } else {
                    LogUtils.i("200--list>失败");
                    return true;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FenduanNewsListEntity>() {
            @Override
            public void call(FenduanNewsListEntity newsListEntity) {
                // Closes any loading dialogs left open by the base fragment before the result is
                // shown.
                disMissDialog_index();
                disMissDialog();
                if (!mFlagRefresh && swipeNewsId != null) {
                    swipeNewsId.finishLoadmore();
                }
                // A non-200 code is treated as the end of the list, which stops further load-more
                // requests through the adapter.
                if ("200".equals(newsListEntity.code)) {
                    setListData(newsListEntity.data);
                } else {
                    adapter.loadMoreEnd(true);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (!mFlagRefresh && swipeNewsId != null) {
                    swipeNewsId.finishLoadmore(false);
                }
                LogUtils.i("异常-->" + throwable.toString());
                // On a network error the adapter shows its load-failed state, and page goes back
                // to the last page loaded, so the next pull-up asks for the failed page again.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Stamps the recorded tag and list styles onto every new row, appends the rows after the
     * existing header and news rows, and then closes whichever indicator is still open.
     */
    private void setListData(List<FenduanNewsBean> data) {

        if (!TextUtils.isEmpty(tag_style)) {
            for (FenduanNewsBean nb : data) {
                nb.setTagStyle(tag_style);
            }
        }
        if (!TextUtils.isEmpty(list_style)) {
            for (FenduanNewsBean nb : data) {
                nb.setListStyle(list_style);
            }
        }
        adapter.addData(data);
        adapter.loadMoreComplete();
        if (swipeNewsId != null) {
            swipeNewsId.finishLoadmore();
            // The first page can arrive while the pull-to-refresh header is still running, so the
            // header is closed here as well.
            if (swipeNewsId.isRefreshing()) {
                swipeNewsId.finishRefresh();
            }
        }
        LogUtils.i("size-->" + adapter.getData().size());
    }


    @Override
    public void onDestroyView() {
        // Cancels requests still running, so their callbacks do not touch views that are being
        // destroyed.
        if (menuSubscription != null && !menuSubscription.isUnsubscribed()) {
            menuSubscription.unsubscribe();
        }
        if (newsSubscription != null && !newsSubscription.isUnsubscribed()) {
            newsSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh goes back to page 1 and reloads the menu, which clears and rebuilds the rows
        // and then fetches page 1 of the news again.
        mFlagRefresh = true;
        page = 1;
        if (adapter != null)
            adapter.setRefresh(true);
        getMenuList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // With news configured, the page advances (for example from 1 to 2) before the request.
        // Without news, load-more ends at once.
        if (hasnews) {
            page++;
            getNewsList();
        } else {
            if (swipeNewsId != null) {
                swipeNewsId.finishLoadmore();
            }
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row is read as a NewsBean. A tap on the item root stops any playing video
        // and opens the article. A tap on the video area plays the video inside the clicked view
        // at this position, and the scroll listener later compares the visible range against that
        // position.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                VideoPlayerHelper.getInstance().stop();
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
                LogUtils.e("rtype--" + newsBean.getRtype());
                break;
            case R.id.rl_root_id:
                LogUtils.e("url--" + newsBean.getVideourl());
                VideoPlayerHelper.getInstance().play((ViewGroup) view, newsBean.getVideourl(), position);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(channelbean != null){
                MyBFDAgentUtils.reportPageStart(activity,channelbean.getCnname());
            }else{
                LogUtils.e("channelbean == null");
            }
        }else{
            if(channelbean != null){
                MyBFDAgentUtils.reportPageEnd(activity,channelbean.getCnname());
            }else{
                LogUtils.e("channelbean == null");
            }
        }
    }
}
