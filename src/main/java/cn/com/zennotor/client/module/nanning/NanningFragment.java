/*
 * Shows a city's districts as swipeable tabs, one NanningItemFragment page per AreaChannelBean,
 * with a header label naming the current district or city. On first load, getChannelJson asks the
 * server for the area list of the stored city id. Its main-thread handler picks an area or
 * district, stores city, id, county, position and the islarge flag through SPUtil, and
 * setChannelList rebuilds the pages from that stored county. The stored SPUtil values are the
 * shared state that links the request handlers, the tab listener, the event handlers and the
 * label. A CurrentCityEvent triggers a fresh request through getChannelJson2, while a
 * CurrentSecondCityEvent only re-sorts the tabs from the stored values.
 */
package cn.com.zennotor.client.module.nanning;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.model.event.CurrentCityEvent;
import cn.com.zennotor.client.model.event.CurrentCityEventForMainAndZiXun;
import cn.com.zennotor.client.model.event.CurrentSecondCityEvent;
import cn.com.zennotor.client.model.news.AreaChannelBean;
import cn.com.zennotor.client.model.news.AreaChannelDataBean;
import cn.com.zennotor.client.model.news.AreaChannelEntity;
import cn.com.zennotor.client.model.news.AreaOtherChannelBean;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.module.nanning.adapter.CityFragmentPagerAdapter;
import cn.com.zennotor.client.module.nanning.fragment.NanningItemFragment;
import cn.com.zennotor.client.module.news.NewsBaseFragment;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.SPUtil;

import com.baidu.location.LocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.viewpagerindicator.TabPageIndicator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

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
 * Also serves as the item-child click listener for news lists, opening a news item's detail page.
 */
public class NanningFragment extends NewsBaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.city_pager) ViewPager citypager;
    @BindView(R.id.city_indicator) TabPageIndicator indicator;

    @BindView(R.id.city_tablepage_ll) RelativeLayout cityTablepageLl;
    @BindView(R.id.tv_city_id) TextView tvCityId;
    @BindView(R.id.tv_weather_id) TextView tvWeatherId;
    @BindView(R.id.city_button) RelativeLayout cityButton;
    @BindView(R.id.ll_city_id) LinearLayout llCityId;
    private String mTitle;
    private CityFragmentPagerAdapter adapter;
    /**
     * Stays -1 until initView reads the "position" argument.
     */
    private int position = -1;
    /**
     * Set only by setIsNeedRefresh and otherwise only logged in initData.
     */
    private boolean isNeedRefresh = false;
    public LocationClient mLocationClient = null;
    /**
     * Created once and cleared on each rebuild, so the same list object is handed to the adapter
     * every time.
     */
    private List<NewsBaseFragment> newsItemFragmentList;
    /**
     * The channel list last used for the tabs; after JustgetChannelList or setChannelList it is
     * the stored county's own child list.
     */
    private List<AreaChannelBean> mList;
    private NewsChannelBean channelbean;
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public int setMyContentView() {
        return R.layout.fragment_nanning;
    }


    /**
     * The arguments bundle is empty, so the later getInt("position") in initView yields Bundle's
     * default of 0.
     */
    public static final NanningFragment newInstance() {
        NanningFragment fragment = new NanningFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        LogUtils.i("spu.getIsClick()-->" + spu.getIsClick());
        LogUtils.i("spu.getIsClick()-->" + spu.getCurrentCountry());
        LogUtils.i("spu.getIsClick()-->" + spu.getCurrentAddress());
        LogUtils.i("spu.getIsClick()-->" + spu.getCurrentCity());

        // The district is used only when the saved position indexes into the stored county's children.
        if ((spu.getCurrentCountry() != null) && spu.getCurrentCountryPosition() < spu.getCurrentCountry().getChild().size()) {//上次选择行政区
            // Shows the name of the district saved at the stored tab position.
            tvCityId.setText(spu.getCurrentCountry().getChild().get(spu.getCurrentCountryPosition()).getName());
        } else {
            // Used when no county is stored or the saved position is past the end of its children.
            tvCityId.setText(spu.getCurrentCity());
        }
        getWeather();

        // Works only because newInstance always attaches an arguments bundle.
        position = getArguments().getInt("position");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        // fm and activity come from the base fragment; the adapter starts with no pages until
        // setFragments supplies them.
        adapter = new CityFragmentPagerAdapter(fm, activity);
        citypager.setAdapter(adapter);
        // Registered here and unregistered in onDestroyView, so the two event handlers below only
        // fire while the view exists.
        EventBus.getDefault().register(this);


    }


    @Override
    public void initData() {
        //此处向服务器发请求获取州下的区列表
        getChannelJson();

        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);
        // The request's handler is delivered later on the main thread, after this assignment, so
        // setChannelList's fallback branch always finds a non-null list to clear.
        mList = new ArrayList<>();

    }

    /**
     * Points mList at the stored county's children and shows the tab bar, or hides the tab bar
     * when no county is stored, leaving mList unchanged.
     */
    private void JustgetChannelList() {
        if (spu.getCurrentCountry() != null) {
            mList = spu.getCurrentCountry().getChild();
            cityTablepageLl.setVisibility(View.VISIBLE);
        } else {
            cityTablepageLl.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds every page: each bean becomes a new NanningItemFragment titled with the bean's
     * name, and a null list gives zero pages.
     */
    private void setFragments(List<AreaChannelBean> myList) {
        if (myList == null) {
            myList = new ArrayList<>();
        }

        LogUtils.i("mlist_size-->" + myList.size());


        if (newsItemFragmentList == null) {
            newsItemFragmentList = new ArrayList<>();
        } else {
            newsItemFragmentList.clear();
        }

        for (int i = 0; i < myList.size(); i++) {
            AreaChannelBean ccb = myList.get(i);
            NanningItemFragment fragment = NanningItemFragment.newInstance(ccb);
            fragment.setTitle(ccb.getName());
            LogUtils.i("name-->" + ccb.getName());

            newsItemFragmentList.add(fragment);
        }
        // This only ever shows the tab bar; hiding it is left to JustgetChannelList and
        // setChannelList.
        if ((newsItemFragmentList.size()) > 0 && (spu.getCurrentCountry() != null)) {
            cityTablepageLl.setVisibility(View.VISIBLE);
        }

        adapter.setFragments(newsItemFragmentList);
        // Keeps every page alive off screen; with five districts the limit is 5, and ViewPager
        // raises a limit below 1 to 1.
        citypager.setOffscreenPageLimit(adapter.getCount());
        // Binds the indicator to the pager again, so its tabs match the new page list.
        indicator.setViewPager(citypager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are initialised lazily, at the moment their tab is selected.
                NewsBaseFragment frag = (NewsBaseFragment) adapter.getItem(position);
                frag.init();
                // Saving the position lets initView and the label logic restore this district
                // later.
                spu.setCurrentCountryPosition(position);
                adapter.setSelectedPosition(position);
                CurrentCityEventForMainAndZiXun eventForMainAndZiXun = new CurrentCityEventForMainAndZiXun();
                // Tells other screens that the current area changed; the event carries no data of
                // its own.
                EventBus.getDefault().post(eventForMainAndZiXun);


                // Clearing the flag makes the next area response match districts by address
                // instead of taking the first area directly.
                spu.setIsClick(false);
                if (spu.getCurrentCountry() != null) {
                    // Indexes the county's children by page position, which lines up when the
                    // pages were built from that same child list.
                    tvCityId.setText(spu.getCurrentCountry().getChild().get(position).getName());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void init() {

    }


    @Override
    public void setIsNeedRefresh() {
        this.isNeedRefresh = true;
    }


    @Override
    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked item is cast to NewsBean, so this listener expects adapters holding NewsBean
        // items.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            // Only a tap on a news item's root view opens the detail page, passing the item's tid,
            // the "newsitem" tag and its rvalue; other child views fall through.
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem",
                        newsBean.getRvalue());
                LogUtils.e("rtype--" + newsBean.getRtype());
                break;
            default:
                break;
        }
    }


    private void getWeather() {
    }

    public void setListData(List<NewsBean> list) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    //点击联动接受的通知
    @Subscribe
    public void onEventMainThread(CurrentCityEvent event) {
        // Reacts to a city change by fetching that city's area list again.
        LogUtils.i("getChannelJson2-->666");
        getChannelJson2();//可以从新拉取
        getWeather();
    }

    /**
     * Rebuilds the tabs from stored values alone, with no network request.
     */
    @Subscribe
    public void onEventMainThread(CurrentSecondCityEvent event) {

        LogUtils.i("3city-->" + event.getPosition());

        // Refreshes mList from the stored county before the branches below use it.
        JustgetChannelList();

        // A real position re-sorts the tabs to the county's districts and selects that one; -1
        // means a plain city without a district choice.
        if (event.getPosition() != -1) {
            // When no county is stored, mList keeps its previous contents here.
            adapter.sortChannel(mList);
            citypager.setOffscreenPageLimit(adapter.getCount());
            indicator.notifyDataSetChanged();
            indicator.setCurrentItem(event.getPosition());
        } else {
            // This local list shadows the field, so the field mList is left untouched.
            List<AreaChannelBean> mList = new ArrayList<>();
            // Builds a single page from the event's city name and the stored city id.
            AreaChannelBean item2 = new AreaChannelBean();
            item2.setName(event.getCurrentCity());
            item2.setId(spu.getCurrentCityId());
            mList.add(item2);
            adapter.sortChannel(mList);
            citypager.setOffscreenPageLimit(adapter.getCount());

        }
        // Label priority: valid stored district, then stored address, then city name.
        if (spu.getCurrentCountry() != null && spu.getCurrentCountryPosition() < spu.getCurrentCountry().getChild().size()) {
            tvCityId.setText(spu.getCurrentCountry().getChild().get(spu.getCurrentCountryPosition()).getName());
        } else if (spu.getCurrentAddress() != null) {
            tvCityId.setText(spu.getCurrentAddress());
        } else {
            tvCityId.setText(spu.getCurrentCity());

        }
        getWeather();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops event handlers from touching views after the unbind below.
        EventBus.getDefault().unregister(this);
        // Cancelling both requests before unbinding keeps late responses from updating unbound
        // views.
        if (channelSubscription != null) {
            channelSubscription.unsubscribe();
        }
        if (channelSubscription2 != null) {
            channelSubscription2.unsubscribe();
        }
        unbinder1.unbind();
    }

    /**
     * Set in onCreateView and used by onDestroyView to release the bound views.
     */
    Unbinder unbinder1;
    /**
     * Handle for getChannelJson's request; kept so onDestroyView can cancel it.
     */
    private Subscription channelSubscription;
    /**
     * Handle for getChannelJson2's request, cancelled the same way.
     */
    private Subscription channelSubscription2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view comes from the base class, and ButterKnife then binds the annotated fields
        // onto it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * city_button is bound to this handler but reaches the default branch, so only ll_city_id
     * starts the change-city screen.
     */
    @OnClick({R.id.ll_city_id, R.id.city_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_city_id:
                PageCtrl.start2ChangeCityActivity(activity);
                break;
            default:

                break;
        }
    }


    /**
     * Sends siteid "1" and the stored city id, or id "1" when no city id is stored.
     */
    private void getChannelJson() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        if (spu.getCurrentCityId() != null) {
            map.put("id", spu.getCurrentCityId());
        } else {
            map.put("id", "1");
        }


        // The request runs on an io thread and the result is handled on the main thread, where the
        // views are updated.
        channelSubscription = Factory.provideHttpService()
                .getArealist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<AreaChannelEntity, Boolean>() {
                    @Override
                    public Boolean call(AreaChannelEntity entity) {
                        LogUtils.e("code--" + entity.code);
                        // Any code other than "200" drops the response, so no pages are rebuilt
                        // and no error is logged for it.
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AreaChannelEntity>() {
                    @Override
                    public void call(AreaChannelEntity entity) {
                        // If isClick is set, the first returned area becomes the current city at
                        // position 0; otherwise its districts are matched against the stored
                        // address.
                        if (spu.getIsClick()) {

                            // Reads only the first element of getOther(), so the response needs at
                            // least one area.
                            SPUtil.getInstance().setCurrentCity(entity.data.getOther().get(0).getName());
                            SPUtil.getInstance().setCurrentCityId(entity.data.getOther().get(0).getId());
                            SPUtil.getInstance().setCurrentCounty(entity.data.getOther().get(0));
                            SPUtil.getInstance().setCurrentCountryPosition(0);
                            SPUtil.getInstance().setIsLarge(entity.data.getOther().get(0).getIslarge());
                            setChannelList();

                        } else {
                            //判断是否有当前州下的各个区
                            flag2 = false;
                            for (int i = 0; i < entity.data.getOther().get(0).getChild().size(); i++) {

                                LogUtils.i("indictory-->position000-->" + entity.data.getOther().get(0).getChild().get(i).getName());
                                LogUtils.i("indictory-->position001-->" + spu.getCurrentAddress());

                                // Substring match: a child named "East District" matches an
                                // address of "East". Each match rewrites the stored values and
                                // rebuilds the pages, so if several children match, the last one
                                // decides.
                                if (entity.data.getOther().get(0).getChild().get(i).getName().contains(spu.getCurrentAddress())) {//如果包含于区列表中的任何一个
                                    flag2 = true;
                                    SPUtil.getInstance().setCurrentCity(entity.data.getOther().get(0).getChild().get(i).getName());
                                    SPUtil.getInstance().setCurrentCityId(entity.data.getOther().get(0).getChild().get(i).getId());
                                    SPUtil.getInstance().setCurrentCounty(entity.data.getOther().get(0));//设置市
                                    SPUtil.getInstance().setCurrentCountryPosition(i);
                                    SPUtil.getInstance().setIsLarge(entity.data.getOther().get(0).getChild().get(i).getIslarge());
                                    setChannelList();
                                    // Selects the matched tab after setChannelList has rebuilt the
                                    // pages.
                                    indicator.setCurrentItem(i);


                                }
                            }
                            // When no district matched, the area itself is stored with position 0.
                            if (!flag2) {

                                LogUtils.i("indictory-->position2-->");
                                SPUtil.getInstance().setCurrentCity(entity.data.getOther().get(0).getName());
                                SPUtil.getInstance().setCurrentCityId(entity.data.getOther().get(0).getId());
                                SPUtil.getInstance().setCurrentCounty(entity.data.getOther().get(0));//设置市
                                SPUtil.getInstance().setCurrentCountryPosition(0);
                                SPUtil.getInstance().setIsLarge(entity.data.getOther().get(0).getIslarge());
                                setChannelList();

                            }

                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse failures are only logged; the current tabs stay as they
                        // were.
                        LogUtils.i("throwable-->" + throwable.toString());
                    }
                });
    }

    /**
     * With a stored county, its children become the pages and the tab bar shows. Otherwise a
     * single page is built from the stored city name and id, and the tab bar is hidden.
     */
    private void setChannelList() {
        if (spu.getCurrentCountry() != null) {
            mList = spu.getCurrentCountry().getChild();
            cityTablepageLl.setVisibility(View.VISIBLE);
            setFragments(mList);
        } else {
            AreaChannelBean areaChannelBean = new AreaChannelBean();
            areaChannelBean.setName(spu.getCurrentCity());
            areaChannelBean.setId(spu.getCurrentCityId());
            // Changes mList in place; initData created it, so it is non-null here.
            mList.clear();
            mList.add(areaChannelBean);
            cityTablepageLl.setVisibility(View.GONE);
            setFragments(mList);
        }

    }

    /**
     * Set to true by getChannelJson's district match and reset before each response is matched.
     * While true, that response skips the city-level fallback.
     */
    private boolean flag2 = false;

    /**
     * Same request as getChannelJson. Its handler adjusts the existing adapter with sortChannel,
     * refreshes the indicator and also updates the label.
     */
    private void getChannelJson2() {
        LogUtils.i("getChannelJson2-->777");
        LogUtils.i("getChannelJson2-->777"+spu.getCurrentCityId());

        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        if (spu.getCurrentCityId() != null) {
            map.put("id", spu.getCurrentCityId());
        } else {
            map.put("id", "1");
        }

        channelSubscription2 = Factory.provideHttpService()
                .getArealist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<AreaChannelEntity, Boolean>() {
                    @Override
                    public Boolean call(AreaChannelEntity entity) {
                        LogUtils.e("code--" + entity.code);
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AreaChannelEntity>() {
                    @Override
                    public void call(AreaChannelEntity entity) {
                        // Re-sorts using the county stored before this response, so the tabs show
                        // the old state until a branch below replaces it.
                        JustgetChannelList();
                        adapter.sortChannel(mList);

                        citypager.setOffscreenPageLimit(adapter.getCount());
                        if (spu.getIsClick()) {//点击了定位器
                            SPUtil.getInstance().setCurrentCity(entity.data.getOther().get(0).getName());
                            SPUtil.getInstance().setCurrentCityId(entity.data.getOther().get(0).getId());
                            SPUtil.getInstance().setCurrentCounty(entity.data.getOther().get(0));
                            SPUtil.getInstance().setCurrentCountryPosition(0);
                            SPUtil.getInstance().setIsLarge(entity.data.getOther().get(0).getIslarge());//判断是区还是县
                            // Reads back the county just stored and re-sorts to its districts,
                            // selecting the first one.
                            JustgetChannelList();
                            adapter.sortChannel(mList);
                            citypager.setOffscreenPageLimit(adapter.getCount());
                            indicator.setCurrentItem(0);

                        } else {//没有点击定位器
                            flag = false;
                            // Same address matching as in getChannelJson, selecting the matched
                            // tab each time.
                            for (int i = 0; i < entity.data.getOther().get(0).getChild().size(); i++) {
                                if (entity.data.getOther().get(0).getChild().get(i).getName().contains(spu.getCurrentAddress())
                                        ) {
                                    LogUtils.i("indictory-->position00-->" + entity.data.getOther().get(0).getChild().get(i).getName());
                                    LogUtils.i("indictory-->position01-->" + spu.getCurrentAddress());

                                    flag = true;
                                    SPUtil.getInstance().setCurrentCity(entity.data.getOther().get(0).getChild().get(i).getName());
                                    SPUtil.getInstance().setCurrentCityId(entity.data.getOther().get(0).getChild().get(i).getId());
                                    SPUtil.getInstance().setCurrentCounty(entity.data.getOther().get(0));
                                    SPUtil.getInstance().setCurrentCountryPosition(i);
                                    SPUtil.getInstance().setIsLarge(entity.data.getOther().get(0).getChild().get(i).getIslarge());

                                    setChannelList();
                                    indicator.setCurrentItem(i);

                                }
                            }
                            // If no district matched, the area is stored with position 0 and its
                            // first tab is selected.
                            if (!flag) {

                                SPUtil.getInstance().setCurrentCity(entity.data.getOther().get(0).getName());
                                SPUtil.getInstance().setCurrentCityId(entity.data.getOther().get(0).getId());
                                SPUtil.getInstance().setCurrentCounty(entity.data.getOther().get(0));
                                SPUtil.getInstance().setCurrentCountryPosition(0);
                                SPUtil.getInstance().setIsLarge(entity.data.getOther().get(0).getIslarge());
                                setChannelList();
                                indicator.setCurrentItem(0);

                            }

                        }
                        // Redraws the indicator's tabs after the adapter's pages changed.
                        indicator.notifyDataSetChanged();

                        // Label priority: selected district, then stored address, then city name.
                        // The district is used only when the stored position is a valid index into
                        // the county's children.
                        if ((spu.getCurrentCountry() != null) && spu.getCurrentCountryPosition() < spu.getCurrentCountry().getChild().size()) {
                            tvCityId.setText(spu.getCurrentCountry().getChild().get(spu.getCurrentCountryPosition()).getName());
                        } else if (spu.getCurrentAddress() != null) {
                            tvCityId.setText(spu.getCurrentAddress());
                        } else {
                            tvCityId.setText(spu.getCurrentCity());

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable-->" + throwable.toString());
                    }
                });

    }

    /**
     * Same role as flag2, but for getChannelJson2; it is reset before each response is matched.
     */
    private boolean flag = false;

}
