/*
 * Shows a header with the current area's name and alias, and a ViewPager of per-area news pages
 * whose tabs come from the county stored through spu and SPUtil.getInstance(). initView fills the
 * header from stored state, attaches an empty CityFragmentPagerAdapter and registers on EventBus;
 * initData then calls getChannelJson, whose main-thread result stores the chosen city, id, county,
 * position and large flag and rebuilds pages through setChannelList and setFragments. City-change
 * events either re-request the area list (getChannelJson2) or re-sort the adapter from the stored
 * children. The fragment also puts area shortcuts on the home screen, by legacy broadcast below
 * API 26 and by a pin request from 26 on.
 */
package cn.com.zennotor.client.module.nanning;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.custorm.popwindow.ShortCutAlertPop;
import cn.com.zennotor.client.custorm.popwindow.ShortcutItemPop;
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
import cn.com.zennotor.client.module.wenzheng.WelcomeActivityNew2;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DensityUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.TUtils;

import com.baidu.location.LocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.viewpagerindicator.TabPageIndicator2;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NanningFragmentNew extends NewsBaseFragment implements BaseQuickAdapter.OnItemChildClickListener{
    /**
     * Log tag used by the shortcut methods and by CallBackReceiver.
     */
    private static final String TAG="NanningFragmentNew";
    private static final String[] PERMISSIONS={
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * ButterKnife fills these views in onCreateView; each id must exist in the layout returned by
     * setMyContentView.
     */
    @BindView(R.id.city_name_new)
    TextView city_name_new;
    @BindView(R.id.tv_weather_id)
    TextView tvWeatherId;
    @BindView(R.id.img_shortcut)
    ImageView img_shortcut;
    @BindView(R.id.ll_city_id)
    LinearLayout llCityId;
    @BindView(R.id.tv_city_id)
    TextView tvCityId;
    @BindView(R.id.city_pager)
    ViewPager citypager;
    @BindView(R.id.city_indicator)
    TabPageIndicator2 indicator;
    @BindView(R.id.city_button)
    RelativeLayout cityButton;
    @BindView(R.id.city_tablepage_ll)
    RelativeLayout cityTablepageLl;
    /**
     * Binding returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder1;

    @BindView(R.id.city_change_new)
    TextView city_change_new;
    private NewsChannelBean channelbean;
    /**
     * Title kept for setTitle and getTitle; nothing else here reads it.
     */
    private String mTitle;
    /**
     * One page per area; setFragments clears and refills this same list, so the adapter always
     * gets the same list object.
     */
    private List<NewsBaseFragment> newsItemFragmentList;
    private CityFragmentPagerAdapter adapter;
    /**
     * Areas the pages are built from; JustgetChannelList swaps in the stored county's child list,
     * and setChannelList's fallback clears it and adds one synthesized entry.
     */
    private List<AreaChannelBean> mList;
    /**
     * Overwritten in initView from the "position" argument; with newInstance's empty Bundle,
     * getInt returns its default 0, so it never stays -1 after initView.
     */
    private int position=-1;
    /**
     * Set by setIsNeedRefresh; in this class it is only logged in initData.
     */
    private boolean isNeedRefresh=false;
    public LocationClient mLocationClient=null;
    /**
     * First-run hint popup created by showPop.
     */
    private ShortCutAlertPop popupWindow;
    /**
     * Set when a child name in a getChannelJson response contains the stored address; it is reset
     * before each response is matched, and while set it suppresses the first-child fallback.
     */
    private boolean flag2=false;
    /**
     * Same role as flag2, but for getChannelJson2 responses; it is reset before each response is matched.
     */
    private boolean flag=false;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_nanning_new;
    }

    /**
     * The arguments Bundle is empty but non-null, so getArguments() in initView is safe and yields
     * position 0.
     */
    public static final NanningFragmentNew newInstance() {

        NanningFragmentNew fragment = new NanningFragmentNew();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Requires either a stored county, whose child at the stored position must exist, or a
     * "cityMap" entry keyed by the stored city name; otherwise the get calls fail.
     * Color.parseColor throws IllegalArgumentException on an alias color it cannot parse.
     */
    @Override
    public void initView() {
            LogUtils.i("spu.getCurrentcity-4->"+spu.getCurrentCity());
            if(spu.getCurrentCountry()!=null){
                LogUtils.i("getCurrentCountry->!=null");
                // The same child, picked by the stored county position, supplies name, alias and
                // alias color, so the header matches the tab that setFragments' listener last
                // stored.
                tvCityId.setText(spu.getCurrentCountry().getChild().get(spu.getCurrentCountryPosition()).getName());
                city_name_new.setText(spu.getCurrentCountry().getChild().get(spu.getCurrentCountryPosition()).getAreaAlias());
                city_name_new.setTextColor(Color.parseColor(spu.getCurrentCountry().getChild().get(spu.getCurrentCountryPosition()).getAliasColor()));
                city_change_new.setTextColor(Color.parseColor(spu.getCurrentCountry().getChild().get(spu.getCurrentCountryPosition()).getAliasColor()));
                LogUtils.i("getCurrentCountry->!=null");
                LogUtils.i("getCurrentCountry->!=null"+spu.getCurrentCountry().getChild().get(spu.getCurrentCountryPosition()).getAreaAlias());
                LogUtils.e("currentcountryid:"+spu.getCurrentCountry().getChild().get(spu.getCurrentCountryPosition()).getTid());

            }else {

                // Without a county the label shows the city name, and the alias and color come
                // from the map entry for that same name.
                tvCityId.setText(spu.getCurrentCity());
                // Map stored under the key "cityMap", read back with AreaChannelBean values.
                HashMap<String, AreaChannelBean> map= spu.getHashMapData("cityMap",AreaChannelBean.class);
                AreaChannelBean bean = map.get(spu.getCurrentCity());
                LogUtils.i("spu.getCurrentCity()-->"+spu.getCurrentCity());
                LogUtils.i("bean.getAreaAlias()-->"+ bean.getAreaAlias());
                city_name_new.setText(bean.getAreaAlias());
                city_name_new.setTextColor(Color.parseColor(bean.getAliasColor()));
                city_change_new.setTextColor(Color.parseColor(bean.getAliasColor()));
                LogUtils.i("getCurrentCountry->==null");
                LogUtils.i("getCurrentCountry->==null"+bean.getAreaAlias());
            }
        getWeather();
        // Read here after the header, not in newInstance, because only the arguments survive
        // fragment re-creation.
        position=getArguments().getInt("position");
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The pager starts with no pages; setFragments supplies them once the area list response
        // arrives.
        adapter=new CityFragmentPagerAdapter(fm,activity);
        citypager.setAdapter(adapter);
        // Registration here is paired with unregister in onDestroyView; both onEventMainThread
        // handlers depend on it.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initData() {
        // Starts the request first; the response handler runs through the main-thread scheduler
        // and may call setChannelList, whose fallback clears and refills mList, so mList is
        // created right after for that handler to use.
        getChannelJson();
        LogUtils.i("position-->"+position);
        LogUtils.i("isNeedRefresh-->"+isNeedRefresh);
        mList=new ArrayList<>();
        LogUtils.i("spu.getCurrentCity-2->"+spu.getCurrentCity());
        LogUtils.i("isshow-->"+spu.getIsShow());
        // The hint popup is shown once; storing true keeps later visits from showing it again.
        if(spu.getIsShow()==false){
            showPop();
            spu.setIsShow(true);
        }

    }
    /**
     * When no county is stored, mList is left as it was, so callers keep the previous list.
     */
    private void JustgetChannelList(){
        if(spu.getCurrentCountry()!=null){
            mList=spu.getCurrentCountry().getChild();
        }
    }

    /**
     * Builds one NanningItemFragment per area, titled with the area's name; null input gives an
     * empty pager. The offscreen limit equals the page count, so all pages stay alive: with 5
     * areas the limit is 5.
     */
    private void setFragments(List<AreaChannelBean> myList) {
        LogUtils.i("spu.getCurrentcity-13->"+spu.getCurrentCity());

        if (myList == null) {
            myList = new ArrayList<>();
        }
        LogUtils.i("mlist_size-->"+myList.size());
        if (newsItemFragmentList == null) {
            newsItemFragmentList = new ArrayList<>();
        }else {
            newsItemFragmentList.clear();
        }

        for (int i = 0; i < myList.size(); i++) {
            AreaChannelBean ccb = myList.get(i);
            NanningItemFragment fragment = NanningItemFragment.newInstance(ccb);
            fragment.setTitle(ccb.getName());
            LogUtils.i("name-->"+ccb.getName());
            newsItemFragmentList.add(fragment);
        }

        if (newsItemFragmentList.size() > 0) {
            if(spu.getCurrentCountry()!=null){
            }

        }
        adapter.setFragments(newsItemFragmentList);
        citypager.setOffscreenPageLimit(adapter.getCount());
        // Bound after the adapter has its pages so the tabs show the new list; page changes are
        // listened to through the indicator.
        indicator.setViewPager(citypager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NewsBaseFragment frag= (NewsBaseFragment) adapter.getItem(position);
                frag.init();
                spu.setCurrentCountryPosition(position);
                adapter.setSelectedPosition(position);
                LogUtils.i("spu.getCurrentcity-12->"+spu.getCurrentCity());
                CurrentCityEventForMainAndZiXun eventForMainAndZiXun = new CurrentCityEventForMainAndZiXun();
                EventBus.getDefault().post(eventForMainAndZiXun);
                LogUtils.i("spu.getCurrentcity-7->"+spu.getCurrentCity());
                // Clearing the click flag sends the next getChannelJson or getChannelJson2
                // response down the address-matching branch instead of taking the first entry.
                spu.setIsClick(false);

                // position indexes the stored county's children here, so the child list must match
                // the pages built from it.
                if(spu.getCurrentCountry()!=null){
                    LogUtils.i("positiong-123->"+position);
                    LogUtils.i("positiong-41234->"+spu.getCurrentCountryPosition());
                    LogUtils.i("positiong-41234->"+spu.getCurrentCountry().getChild().get(position).getAreaAlias());
                    tvCityId.setText(spu.getCurrentCountry().getChild().get(position).getName());
                    city_name_new.setText(spu.getCurrentCountry().getChild().get(position).getAreaAlias());
                    city_name_new.setTextColor(Color.parseColor(spu.getCurrentCountry().getChild().get(position).getAliasColor()));
                    city_change_new.setTextColor(Color.parseColor(spu.getCurrentCountry().getChild().get(position).getAliasColor()));
                    LogUtils.i("getCurrentCountry->!=null");
                    LogUtils.i("getCurrentCountry->!=null"+spu.getCurrentCountry().getChild().get(spu.getCurrentCountryPosition()).getAreaAlias());
                    LogUtils.i("getCurrentCountry->!=null"+spu.getCurrentCountry().getChild().get(position).getAreaAlias());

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
        isNeedRefresh=true;
    }

    @Override
    public void setTitle(String title) {
        mTitle=title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean= (NewsBean) adapter.getItem(position);

        switch (view.getId()){
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity,newsBean,newsBean.getTid(),"newsitem",newsBean.getRvalue());
                LogUtils.e("rtype--"+newsBean.getRtype());
                break;
            default:
                break;
        }
    }



    private void getWeather() {
    }

    public void  setListData(List<NewsBean> list) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(CurrentCityEvent event) {
        LogUtils.i("getChannelJson2-->666");

        city_name_new.setText(event.getCurrentAlias());
        city_name_new.setTextColor(Color.parseColor(event.getCurrentColor()));
        city_change_new.setTextColor(Color.parseColor(event.getCurrentColor()));
        // 根据新城市id去获取新的fragment
        getChannelJson2();
        getWeather();
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(CurrentSecondCityEvent event) {
        LogUtils.i("3city-->"+event.getPosition());
        city_name_new.setText(event.getCurrentAlias());
        city_name_new.setTextColor(Color.parseColor(event.getCurrentColor()));
        city_change_new.setTextColor(Color.parseColor(event.getCurrentColor()));
        // Refreshes mList from the stored county; if none is stored, mList keeps its previous
        // content for sortChannel.
        JustgetChannelList();
        if(event.getPosition()!=-1){
            adapter.sortChannel(mList);
            citypager.setOffscreenPageLimit(adapter.getCount());
            indicator.notifyDataSetChanged();
            indicator.setCurrentItem(event.getPosition());
        }else{
            // A local list, so mList itself is not replaced by the single-entry page.
            List<AreaChannelBean>mList2=new ArrayList<>();
            AreaChannelBean item2=new AreaChannelBean();
            item2.setName(event.getCurrentCity());
            item2.setId(spu.getCurrentCityId());
            mList2.add(item2);
            adapter.sortChannel(mList2);
            citypager.setOffscreenPageLimit(adapter.getCount());
        }
        // Label choice in priority order: county child at stored position, then stored address,
        // then stored city.
        if(spu.getCurrentCountry()!=null){
            tvCityId.setText(spu.getCurrentCountry().getChild().get(spu.getCurrentCountryPosition()).getName());
        }else if(spu.getCurrentAddress()!=null){
            tvCityId.setText(spu.getCurrentAddress());
        }else {
            tvCityId.setText(spu.getCurrentCity());
        }


        getWeather();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, so no event handler touches unbound views
        // afterwards.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout; binding then attaches the @BindView fields and
        // onViewClicked to that root view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.img_shortcut,R.id.img_add,R.id.ll_city_id,R.id.city_change_new,R.id.news_toolbar_channel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add:
            case R.id.img_shortcut:
                LogUtils.i("add-->add");
                String cityid;
                // The fallback id "1" is the same one the area requests send when no city id is
                // stored.
                if(spu.getCurrentCityId()!=null){
                    cityid=spu.getCurrentCityId();
                }else {
                    cityid="1";
                }

              // The pop loads areas for cityid and is anchored at the tapped view; choosing one
              // creates a shortcut named after that area, carrying the current city and the logo
              // icon.
              ShortcutItemPop shortcutItemPop=new ShortcutItemPop(activity,cityid);
              shortcutItemPop.setOnClickListener(new ShortcutItemPop.OnCommitClickListener() {
                  @Override
                  public void onClick(AreaChannelBean shortbean) {
                      LogUtils.i("spu.getCurrentCity-3->"+spu.getCurrentCity());
                        createShortCut(spu.getCurrentCity(), shortbean.getName(), R.mipmap.logo);

                  }
              });
              shortcutItemPop.getData(view);



                break;
            case R.id.city_change_new:
            case R.id.ll_city_id:
               PageCtrl.start2ChangeCityActivity(activity);
             break;
            default:
                break;
        }
    }


    /**
     * Requests the area list with siteid "1" and the stored city id (or "1") on the io scheduler.
     * Responses whose code is not "200" are dropped by the filter, so no handler runs and the
     * pager is unchanged; errors are only logged. The handler needs data.other to have at least
     * one entry.
     */
    private void getChannelJson(){
        LogUtils.i("spu.getCurrentcity-15->"+spu.getCurrentCity());
        LogUtils.i("spu.getCurrentcity-15cityid->"+spu.getCurrentCityId());

        Map<String,String> map=new HashMap<>();
        map.put("siteid","1");
        if(spu.getCurrentCityId()!=null){
            map.put("id",spu.getCurrentCityId());
        }else {
            map.put("id","1");
        }
        Factory.provideHttpService().getArealist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<AreaChannelEntity, Boolean>() {
                    @Override
                    public Boolean call(AreaChannelEntity entity) {
                        LogUtils.e("code--"+entity.code);
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AreaChannelEntity>() {
                    @Override
                    public void call(AreaChannelEntity entity) {
                        LogUtils.i("spu.getCurrentcity-16->"+entity.data.getOther().get(0).getName());
                        // After a user click the first other-entry becomes the county with
                        // position 0 and its own large flag.
                        if(spu.getIsClick()){
                            LogUtils.i("setcurrentcity-2->"+entity.data.getOther().get(0).getName());
                            SPUtil.getInstance().setCurrentCity(entity.data.getOther().get(0).getName());
                            SPUtil.getInstance().setCurrentCityId(entity.data.getOther().get(0).getId());
                            SPUtil.getInstance().setCurrentCounty(entity.data.getOther().get(0));
                            SPUtil.getInstance().setCurrentCountryPosition(0);
                            SPUtil.getInstance().setIsLarge(entity.data.getOther().get(0).getIslarge());
                            LogUtils.i("spu.getCurrentcity-221->"+spu.getCurrentCity());
                            setChannelList();
                            LogUtils.i("spu.getCurrentcity-11->"+spu.getCurrentCity());
                        }else {
                            // Each child whose name contains the stored address overwrites the
                            // stored position and rebuilds the pages, so with several matches the
                            // last wins. With children "North District" and "South District" and
                            // address "South", index 1 is stored, its large flag used and tab 1
                            // selected.
                            flag2=false;
                            for (int i=0;i<entity.data.getOther().get(0).getChild().size();i++){
                                LogUtils.i("indictory-->position000-->"+entity.data.getOther().get(0).getChild().get(i).getName());
                                LogUtils.i("indictory-->position001-->"+spu.getCurrentAddress());
                                // String.contains throws NullPointerException on null, so this
                                // branch needs a stored address.
                                if(entity.data.getOther().get(0).getChild().get(i).getName().contains(spu.getCurrentAddress())){
                                    flag2=true;
                                    LogUtils.i("setcurrentcity-3->"+entity.data.getOther().get(0).getName());
                                    SPUtil.getInstance().setCurrentCity(entity.data.getOther().get(0).getName());
                                    SPUtil.getInstance().setCurrentCityId(entity.data.getOther().get(0).getId());
                                    SPUtil.getInstance().setCurrentCounty(entity.data.getOther().get(0));
                                    SPUtil.getInstance().setCurrentCountryPosition(i);
                                    SPUtil.getInstance().setIsLarge(entity.data.getOther().get(0).getChild().get(i).getIslarge());
                                    LogUtils.i("spu.getCurrentcity-222->"+spu.getCurrentCity());
                                    setChannelList();
                                    // Selected only after setChannelList, so tab i exists in the
                                    // rebuilt pager.
                                    indicator.setCurrentItem(i);
                                }
                            }
                            // No child matched: fall back to index 0, taking the large flag from
                            // the county rather than a child.
                            if(flag2==false){
                                LogUtils.i("indictory-->position2-->");
                                LogUtils.i("setcurrentcity-4->"+entity.data.getOther().get(0).getName());
                                SPUtil.getInstance().setCurrentCity(entity.data.getOther().get(0).getName());
                                SPUtil.getInstance().setCurrentCityId(entity.data.getOther().get(0).getId());
                                SPUtil.getInstance().setCurrentCounty(entity.data.getOther().get(0));
                                SPUtil.getInstance().setCurrentCountryPosition(0);
                                SPUtil.getInstance().setIsLarge(entity.data.getOther().get(0).getIslarge());
                                LogUtils.i("spu.getCurrentcity-223->"+spu.getCurrentCity());
                                setChannelList();
                            }

                            LogUtils.i("spu.getCurrentcity-12->"+spu.getCurrentCity());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable-->"+throwable.toString());
                    }
                });
    }

    /**
     * Builds pages from the stored county's children; with no county, a single page made from the
     * stored city name and id replaces mList's content, so mList must already be non-null.
     */
    private void setChannelList(){
       LogUtils.i("spu.getCurrentcity-14->"+spu.getCurrentCity());
        if(spu.getCurrentCountry()!=null){
            mList=spu.getCurrentCountry().getChild();
            setFragments(mList);
        }else {
            AreaChannelBean areaChannelBean=new AreaChannelBean();
            areaChannelBean.setName(spu.getCurrentCity());
            areaChannelBean.setId(spu.getCurrentCityId());
            mList.clear();
            mList.add(areaChannelBean);
            setFragments(mList);
        }
    }

    /**
     * Same request and filter as getChannelJson, but reused on city-change events: the adapter is
     * re-sorted instead of rebuilt, a tab is always selected, and the header label is refreshed
     * after every handled response.
     */
    private void getChannelJson2(){
        LogUtils.i("getChannelJson2-->777");
        LogUtils.i("getChannelJson2-->777"+spu.getCurrentCityId());
        Map<String,String> map=new HashMap<>();
        map.put("siteid","1");
        if(spu.getCurrentCityId()!=null){
            map.put("id",spu.getCurrentCityId());
        }else {
            map.put("id","1");
        }
        Factory.provideHttpService().getArealist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<AreaChannelEntity, Boolean>() {
                    @Override
                    public Boolean call(AreaChannelEntity entity) {
                        LogUtils.e("code--"+entity.code);
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AreaChannelEntity>() {
                    @Override
                    public void call(AreaChannelEntity entity) {
                        // Re-sorts with the county stored before this response, so the pager
                        // reflects it even before the new county is stored below.
                        JustgetChannelList();
                            adapter.sortChannel(mList);
                            citypager.setOffscreenPageLimit(adapter.getCount());
                        if(spu.getIsClick()){
                            LogUtils.i("setcurrentcity-5->"+entity.data.getOther().get(0).getName());
                            SPUtil.getInstance().setCurrentCity(entity.data.getOther().get(0).getName());
                            SPUtil.getInstance().setCurrentCityId(entity.data.getOther().get(0).getId());
                            SPUtil.getInstance().setCurrentCounty(entity.data.getOther().get(0));
                            LogUtils.i("spu.getCurrentcity-8->"+spu.getCurrentCity());
                            SPUtil.getInstance().setCurrentCountryPosition(0);
                            SPUtil.getInstance().setIsLarge(entity.data.getOther().get(0).getIslarge());
                            // Reads back the children of the county just stored and re-sorts so
                            // tab 0 refers to the new list.
                            JustgetChannelList();
                            adapter.sortChannel(mList);
                            citypager.setOffscreenPageLimit(adapter.getCount());
                            indicator.setCurrentItem(0);
                        }else {
                            // Matching works as in getChannelJson: the last child whose name
                            // contains the stored address sets the position and tab.
                            flag=false;
                            for (int i=0;i<entity.data.getOther().get(0).getChild().size();i++){
                                if(entity.data.getOther().get(0).getChild().get(i).getName().contains(spu.getCurrentAddress())){
                                    LogUtils.i("indictory-->position00-->"+entity.data.getOther().get(0).getChild().get(i).getName());
                                    LogUtils.i("indictory-->position01-->"+spu.getCurrentAddress());
                                    flag=true;
                                    LogUtils.i("setcurrentcity-6->"+entity.data.getOther().get(0).getName());
                                    LogUtils.i("setCurrentCity-6->"+entity.data.getOther().get(0).getChild().get(i).getName());
                                    SPUtil.getInstance().setCurrentCity(entity.data.getOther().get(0).getName());
                                    SPUtil.getInstance().setCurrentCityId(entity.data.getOther().get(0).getId());
                                    SPUtil.getInstance().setCurrentCounty(entity.data.getOther().get(0));
                                    SPUtil.getInstance().setCurrentCountryPosition(i);
                                    SPUtil.getInstance().setIsLarge(entity.data.getOther().get(0).getChild().get(i).getIslarge());
                                    setChannelList();
                                    indicator.setCurrentItem(i);
                                    LogUtils.i("spu.getCurrentcity-9->"+spu.getCurrentCity());
                                }
                            }
                            // Without a match the first child is selected and the large flag comes
                            // from the county.
                            if(flag==false){
                                LogUtils.i("setcurrentcity-7->"+entity.data.getOther().get(0).getName());
                                SPUtil.getInstance().setCurrentCity(entity.data.getOther().get(0).getName());
                                SPUtil.getInstance().setCurrentCityId(entity.data.getOther().get(0).getId());
                                SPUtil.getInstance().setCurrentCounty(entity.data.getOther().get(0));
                                SPUtil.getInstance().setCurrentCountryPosition(0);
                                SPUtil.getInstance().setIsLarge(entity.data.getOther().get(0).getIslarge());
                                setChannelList();
                                indicator.setCurrentItem(0);
                                LogUtils.i("spu.getCurrentcity-10->"+spu.getCurrentCity());
                            }
                        }

                        // Refreshes the tabs after all sorting and page rebuilding above.
                        indicator.notifyDataSetChanged();
                        // Bounds check guards a stale position: stored position 4 with 3 children
                        // skips to the address or city label.
                        if(spu.getCurrentCountry()!=null&&spu.getCurrentCountryPosition()<spu.getCurrentCountry().getChild().size()){
                            tvCityId.setText(spu.getCurrentCountry().getChild().get(spu.getCurrentCountryPosition()).getName());
                        }else if(spu.getCurrentAddress()!=null){
                            tvCityId.setText(spu.getCurrentAddress());
                        }else {
                            tvCityId.setText(spu.getCurrentCity());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable-->"+throwable.toString());
                    }
                });
    }

    /**
     * API 26 and up requests a pinned shortcut; older levels send the legacy install broadcast.
     * The hint dialog appears in both cases because neither path's result is awaited here.
     */
    private void createShortCut(String city, String area, int drawable) {

        if (Build.VERSION.SDK_INT >= 26) {
            createShortCut8( city,  area,  drawable);
            showHintDialog();
        }else {
            createShortCutNormal(city, area, drawable);
            showHintDialog();
        }


    }
    /**
     * Builds a launch intent for WelcomeActivityNew2 carrying city and area extras, wraps it with
     * icon, name and INSTALL_SHORTCUT action, and broadcasts it; launchers that handle that action
     * install the shortcut, and nothing reports back.
     */
    private void createShortCutNormal(String city, String area, int drawable){
        Intent shortcutIntent = new Intent();
        // The class is named by string, so renaming or moving WelcomeActivityNew2 would not be
        // caught at compile time.
        shortcutIntent.setComponent(new ComponentName(activity.getPackageName(), "cn.com.zennotor.client.module.wenzheng.WelcomeActivityNew2"));
        Log.i(TAG,"createShortCut: "+activity.getPackageName());
        // NEW_TASK lets the launcher start the activity outside an existing task;
        // EXCLUDE_FROM_RECENTS keeps that task out of the recents list.
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        shortcutIntent.putExtra("city", city);
        shortcutIntent.putExtra("area", area);
        Intent resultIntent = new Intent();
         /*icon*/
        resultIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
                Intent.ShortcutIconResource.fromContext(activity, drawable));
        /*intent*/
        resultIntent.putExtra("android.intent.extra.shortcut.INTENT",
                shortcutIntent);
         /*name*/
        resultIntent.putExtra("android.intent.extra.shortcut.NAME", area);
        resultIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

        activity.sendBroadcast(resultIntent);
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private void createShortCut7(String city, String area, int drawable){
        Log.i(TAG,"createShortCut:-->7 "+activity.getPackageName());
        ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
        Intent intent = new Intent(activity, WelcomeActivityNew2.class);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        intent.setAction(Intent.ACTION_MAIN);
        ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(activity,"onlyId")
                .setShortLabel(area)
                .setLongLabel(area)
                .setIcon(Icon.createWithResource(activity, drawable))
                .setIntent(intent)
                .build();

        shortcutManager.setDynamicShortcuts(Arrays.asList(shortcutInfo));
    }



    @RequiresApi(api = Build.VERSION_CODES.O)
    private  void createShortCut8(String city, String area, int drawable){
        ShortcutManager shortcutManager = (ShortcutManager)activity.getSystemService(Context.SHORTCUT_SERVICE);
        boolean isPinShortcutSupported = shortcutManager.isRequestPinShortcutSupported();
        Log.i(TAG, "启动器是否支持固定快捷方式: " + isPinShortcutSupported);
        if(isPinShortcutSupported) {
            Intent shortcutInfoIntent = new Intent(activity, WelcomeActivityNew2.class);
            shortcutInfoIntent.putExtra("city", city);
            shortcutInfoIntent.putExtra("area", area);
            // ShortcutInfo.Builder.setIntent rejects an intent without an action, so one must be
            // set.
            shortcutInfoIntent.setAction(Intent.ACTION_VIEW);


            ShortcutInfo info = new ShortcutInfo.Builder(activity, area)
                    .setIcon(Icon.createWithResource(activity, drawable))
                    .setShortLabel(area)
                    .setLongLabel(area)
                    .setIntent(shortcutInfoIntent)
                    .build();

            // 固定快捷方式后的回调
            Intent shortcutCallbackIntent =new Intent(activity,CallBackReceiver.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every pin
            // request; the system fires it at CallBackReceiver once the user pins the shortcut.
            PendingIntent shortcutCallbackPendingIntent = PendingIntent.getBroadcast(activity, 0, shortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            shortcutManager.requestPinShortcut(info, shortcutCallbackPendingIntent.getIntentSender());
        }
    }

    /**
     * Target of the pin-success callback from createShortCut8; as a public static nested class it
     * can be constructed by the system without an enclosing fragment.
     */
    public static class CallBackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            TUtils.toast("创建快捷方式成功");
            Log.i(TAG,"onReceive: 固定快捷方式的回调");
        }
    }

    /**
     * Builds the first-run hint from dialog_shortcut_alert at 208 by 44 dp, with the pop
     * animation, a 0.5 background dim and outside-touch dismissal.
     */
    public void showPop(){
        popupWindow=
                new ShortCutAlertPop.Builder(activity)
                        .setView(R.layout.dialog_shortcut_alert)
                        .setWidthAndHeight(DensityUtils.dp2px(208),DensityUtils.dp2px(44))
                        .setAnimationStyle(R.style.pop_anim)
                        .setViewOnclickListener(new ShortCutAlertPop.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {

                            }
                        })
                        .setOutsideTouchable(true)
                        .setBackGroundLevel(0.5f)
                        .create();

        DensityUtils.dp2px(208);
         DensityUtils.dp2px(44);
        // NO_GRAVITY places the popup at the absolute offset (170 dp, 55 dp) from the window's
        // top-left; img_shortcut only provides the window, so it must already be attached.
        popupWindow.showAtLocation(img_shortcut,Gravity.NO_GRAVITY, DensityUtils.dp2px(170),DensityUtils.dp2px(55));


    }



    /**
     * The dialog is shown after every shortcut attempt. The positive button only dismisses it; the
     * negative button opens the webview page through PageCtrl.
     */
    private void showHintDialog() {

        AlertDialog.Builder normalDialog = new AlertDialog.Builder(activity,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        normalDialog.setTitle("已尝试添加到桌面");
        normalDialog.setMessage("若添加失败，请前往系统设置，为广西云打开\"创建桌面快捷方式\"的权限");
        normalDialog.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        normalDialog.setNegativeButton("了解详情",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                            PageCtrl.start2WebviewActivity(activity);
                    }
                });
        normalDialog.show();


    }
}
