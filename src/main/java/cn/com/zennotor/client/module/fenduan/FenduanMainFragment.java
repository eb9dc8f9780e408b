/*
 * Shows a region-specific news page: initData asks the server for details of the stored area,
 * setData fills the header from the reply, and getChannelJson then fetches that area's channels.
 * setFragments turns each channel into a child fragment inside the ViewPager, with a
 * MagicIndicator tab strip bound to it. City-change events from EventBus rerun the same request
 * chain, so the page rebuilds whenever the chosen city or district changes. A header button lets
 * the user add a home-screen shortcut for a picked area, using a launcher broadcast before Android
 * 8.0 and a pinned ShortcutManager shortcut from 8.0 on. A hint dialog follows the shortcut
 * request in both cases.
 */
package cn.com.zennotor.client.module.fenduan;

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
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import cn.com.zennotor.client.custorm.HXLinePagerIndicator;
import cn.com.zennotor.client.custorm.popwindow.ShortCutAlertPop;
import cn.com.zennotor.client.custorm.popwindow.ShortcutItemPop;
import cn.com.zennotor.client.model.event.CurrentCityEvent;
import cn.com.zennotor.client.model.event.CurrentSecondCityEvent;
import cn.com.zennotor.client.model.news.AreaChannelBean;
import cn.com.zennotor.client.model.news.AreaDetailEntity;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.model.news.NewsChannelEntity;
import cn.com.zennotor.client.module.nanning.adapter.CityFragmentPagerAdapter;
import cn.com.zennotor.client.module.news.NewsBaseFragment;
import cn.com.zennotor.client.module.news.fragment.NewsHtmlFragment;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.module.wenzheng.WelcomeActivityNew2;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DensityUtils;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Also handles child clicks on news list items through BaseQuickAdapter.OnItemChildClickListener,
 * opening the tapped news item.
 */
public class FenduanMainFragment extends NewsBaseFragment implements BaseQuickAdapter.OnItemChildClickListener{

    @BindView(R.id.tv_weather_id)
    TextView tvWeatherId;//天气

    @BindView(R.id.tv_city_id)
    TextView tvCityId;//城市


    @BindView(R.id.ll_city_id)
    LinearLayout llCityId;//点击切换城市

    @BindView(R.id.city_pager)
    ViewPager citypager;
    @BindView(R.id.img_shortcut)
    ImageView img_shortcut;//添加快捷方式
    @BindView(R.id.magicindicator)
    MagicIndicator magicindicator;

    @BindView(R.id.city_name_new)
    TextView city_name_new;

    @BindView(R.id.city_change_new)
    TextView city_change_new;

    @BindView(R.id.top_root)
    RelativeLayout top_root;

    private static final String TAG = "FenduanMainFragment";
    /**
     * Built in initView and filled later by setFragments; it stays null until initView runs, and
     * both setFragments and the page listener call it.
     */
    private CityFragmentPagerAdapter adapter;
    /**
     * Reused across reloads: setFragments clears it and refills it, rather than replacing it, each
     * time a channel list arrives.
     */
    private List<NewsBaseFragment> newsItemFragmentList;

    private String mTitle;
    Unbinder unbinder;

    private ShortCutAlertPop popupWindow;

    /**
     * Kept as a field so the next setFragments call can remove it first; otherwise each reload
     * would add one more listener to the pager and onPageSelected would run once per past reload.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @BindView(R.id.city_tablepage_ll)
    RelativeLayout cityTablepageLl;

    /**
     * Arguments are an empty Bundle; all area state comes from spu at load time, not from the
     * fragment arguments.
     */
    public static final FenduanMainFragment newInstance() {
        FenduanMainFragment fragment = new FenduanMainFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_fenduan_main;
    }

    @Override
    public void initView() {

        LogUtils.i("FenduanMainFragmentspu.getCurrentcity:" + spu.getCurrentCity());
        LogUtils.i("FenduanMainFragmentspu.getCurrentAddress:" + spu.getCurrentAddress());
        getWeather();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);//设置layoutManager
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The adapter starts with no pages; setFragments gives it the fragment list once the
        // channel request succeeds.
        adapter = new CityFragmentPagerAdapter(fm, activity);
        citypager.setAdapter(adapter);
        // Registration lets the two city-event handlers below reload the page; it is paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }


    /**
     * 获得地区详情
     */
    private void getAreaInfo() {
        LogUtils.i("FenduanMainFragment，getAreaInfo");

        Map<String, String> para = new HashMap<>();
        // A stored address id (district level) wins over the city id, e.g. address id "12" and
        // city id "3" sends id=12, while an empty address id sends id=3.
        if (!TextUtils.isEmpty(spu.getCurrentAddressId())) {
            para.put("id", spu.getCurrentAddressId());
        } else {
            para.put("id", spu.getCurrentCityId());
        }
        // siteid is always sent as the fixed value "1", and getChannelJson sends the same value.
        para.put("siteid", "1");

        // The request runs on the io scheduler, and the filter drops any reply whose code is not
        // "200", so the subscriber never sees it and the page is left as it was. Results switch to
        // the main thread because setData touches views. A failure is only logged.
        Factory.provideHttpService().getAreaDetail(ParamUtils.getRequestParam(para))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<AreaDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(AreaDetailEntity areaDetailEntity) {
                        LogUtils.e("code--" + areaDetailEntity.code);
                        return "200".equals(areaDetailEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AreaDetailEntity>() {
                    @Override
                    public void call(AreaDetailEntity areaDetailEntity) {
                        if (areaDetailEntity != null && areaDetailEntity.data != null) {
                            setData(areaDetailEntity.data);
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
     * 已经选择好地区，设置标题
     */
    private void setData(AreaChannelBean data) {
        //判断增加的区域属于市还是县
        if (!TextUtils.isEmpty(spu.getCurrentAddressId())) {
            // The city label follows the same rule as the request id in getAreaInfo: the address
            // name when an address id is stored, otherwise the city name.
            tvCityId.setText(spu.getCurrentAddress());
        } else {
            tvCityId.setText(spu.getCurrentCity());
        }
        // 设置地区名称
        city_name_new.setText(data.getAreaAlias());
        // 设置文字颜色
        city_name_new.setTextColor(Color.parseColor(data.getAliasColor()));
        // Both header texts use the server-supplied alias color; Color.parseColor throws
        // IllegalArgumentException if that string is not a valid color.
        city_change_new.setTextColor(Color.parseColor(data.getAliasColor()));

        // Second step of the chain: the area's own id and tid from this reply select its channel
        // list.
        getChannelJson(data.getId(), data.getTid());
    }


    @Override
    public void initData() {
        LogUtils.i("isshow-->" + spu.getIsShow());
        // Starts the area-detail, then channel-list chain that builds the pages; by this point
        // initView must already have created the adapter, since setFragments uses it.
        getAreaInfo();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setFragments(List<NewsChannelBean> myList) {
        // One-time hint: while spu reports the flag as false, the shortcut popup is shown and the
        // flag set to true, so later reloads skip it.
        if (!spu.getIsShow()) {
            showPop();
            spu.setIsShow(true);
        }
        LogUtils.i("FenduanMainFragment,currentCity:" + spu.getCurrentCity());
        LogUtils.i("FenduanMainFragment,currentAddress:" + spu.getCurrentAddress());
        // Guard against a null list: the pager and the tab strip then get zero pages instead of
        // failing on size().
        if (myList == null) {
            myList = new ArrayList<>();
        }
        LogUtils.i("FenduanMainFragmentmlist_size-->" + myList.size());
        if (newsItemFragmentList == null) {
            newsItemFragmentList = new ArrayList<>();
        } else {
            newsItemFragmentList.clear();
        }
        for (int i = 0; i < myList.size(); i++) {
            NewsChannelBean ccb = myList.get(i);
            // Channels of type "2" get a NewsHtmlFragment, all others a FenduanItemFragment, each
            // created with its list index, e.g. types ["1","2"] give an item page at 0 and an HTML
            // page at 1.
            if ("2".equals(ccb.getType())) {
                NewsHtmlFragment nf = NewsHtmlFragment.newInstance(i, ccb);
                nf.setTitle(ccb.getCnname());
                newsItemFragmentList.add(nf);
            } else {
                FenduanItemFragment newsFragment = FenduanItemFragment.newInstance(i, ccb);
                LogUtils.e("namenamename:::" + ccb.getCnname());
                newsFragment.setTitle(ccb.getCnname());
                newsItemFragmentList.add(newsFragment);
            }
        }

        adapter.setFragments(newsItemFragmentList);
        // The offscreen limit equals the page count, so with 5 channels all 5 fragments stay alive
        // while the user swipes.
        citypager.setOffscreenPageLimit(adapter.getCount());

        // A new navigator is built on every reload and replaces the previous one on the indicator,
        // so the tabs always match the current channel list.
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Final copy so the anonymous adapter below can read the list, which by now is non-null
        // even if null was passed in.
        final List<NewsChannelBean> finalMyList = myList;

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return finalMyList == null ? 0 : finalMyList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#888888"));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                colorTransitionPagerTitleView.setText(finalMyList.get(index).getCnname());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        citypager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // MODE_EXACTLY draws the underline at the fixed x66 width rather than the title's
                // width, with x6 height and corner radius.
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(R.dimen.x6));
                indicator.setLineWidth(getResources().getDimension(R.dimen.x66));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.x6));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));

                return indicator;
            }
        });

        magicindicator.setNavigator(commonNavigator);
        // Binding keeps tab selection and pager scrolling in step in both directions.
        ViewPagerHelper.bind(magicindicator, citypager);

        // Removes the listener from the previous reload before the new one is added.
        if (pageChangeListener != null) {
            citypager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any playing video is stopped before switching, then the newly selected fragment
                // is initialized, and its position is saved to spu and passed to the adapter.
                VideoPlayerHelper.getInstance().stop();
                NewsBaseFragment frag = (NewsBaseFragment) adapter.getItem(position);
                frag.init();
                spu.setCurrentCountryPosition(position);
                adapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        citypager.addOnPageChangeListener(pageChangeListener);
        // Only when the pager already has child views does it jump back to the first page, so a
        // reload resets the user to the first channel.
        if (citypager != null && citypager.getChildCount() > 0) {
            citypager.setCurrentItem(0);
        }
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each item is cast to NewsBean; only taps on newsItem_root open something, passing the
        // item's tid, the fixed source "newsitem" and its rvalue to MyActivitymanager.
        NewsBean cb = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                MyActivitymanager.pushActivity(activity, cb, cb.getTid(), "newsitem", cb.getRvalue());
                LogUtils.e("rtype--" + cb.getRtype());
                break;
            default:
                break;
        }

    }

    private void getWeather() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Runs when the selected city changes; it reruns the whole area and channel chain, which
     * rebuilds header and pages.
     */
    @Subscribe
    public void onEventMainThread(CurrentCityEvent event) {
        LogUtils.i("FenduanMainFragment,spu.getCurrentCity" + spu.getCurrentCity());
        LogUtils.i("FenduanMainFragment,spu.getCurrentAddress" + spu.getCurrentAddress());
        getWeather();
        getAreaInfo();

    }

    /**
     * Same reload as the CurrentCityEvent handler, for the second-level selection, with delivery
     * declared on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(CurrentSecondCityEvent event) {
        LogUtils.i("FenduanMainFragment,spu.getCurrentCity" + spu.getCurrentCity());
        LogUtils.i("FenduanMainFragment,spu.getCurrentAddress" + spu.getCurrentAddress());
        getWeather();
        getAreaInfo();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, so later city events cannot reach getAreaInfo and
        // its view updates after the bound views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view; the ButterKnife binding must follow it and
        // come before top_root is used below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        try {
            // The header height becomes dimension x88 plus the status bar height, e.g. 88 px plus
            // a 24 px bar gives 112 px; on any exception the trace is printed and the layout
            // height stays unchanged.
            ViewGroup.LayoutParams lp = top_root.getLayoutParams();
            int barHeight = DeviceUtils.getStatusBarHeight(activity);
            int dh = FenduanMainFragment.this.getResources().getDimensionPixelSize(R.dimen.x88) + barHeight;
            lp.height = dh;
            LogUtils.e("realheight:" + lp.height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * The city label area and the change text both open the city chooser, while img_add and
     * img_shortcut both start the shortcut flow.
     */
    @OnClick({R.id.ll_city_id, R.id.img_shortcut, R.id.city_change_new, R.id.img_add,R.id.tv_city_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_city_id:
            case R.id.city_change_new:
                PageCtrl.start2ChangeCityActivity(activity);
                break;
            case R.id.img_add:
            case R.id.img_shortcut:
                LogUtils.i("add-->add");
                // Falls back to "1" only when the city id is null; an empty string is passed on
                // unchanged.
                String cityid = "";
                if (null != spu.getCurrentCityId()) {
                    cityid = spu.getCurrentCityId();
                } else {
                    cityid = "1";
                }
                // The popup loads its area list itself via getData, anchored on the tapped view,
                // and calls back with the chosen area, which becomes a shortcut with the app logo.
                ShortcutItemPop shortcutItemPop = new ShortcutItemPop(activity, cityid);
                shortcutItemPop.setOnClickListener(new ShortcutItemPop.OnCommitClickListener() {
                    @Override
                    public void onClick(AreaChannelBean shortbean) {
                        LogUtils.i("spu.getCurrentCity-3->"+spu.getCurrentCity());
                        //创建快捷方式
                        createShortCut(shortbean, R.mipmap.logo);
                    }
                });
                shortcutItemPop.getData(view);
                break;
            default:
                break;
        }
    }

    /**
     * 获得频道列表
     */
    private void getChannelJson(String id, String tid) {
        LogUtils.i("FenduanMainFragmentgetNewsChannelList");

        // Same request pattern as getAreaInfo: io scheduler, only code "200" passes, results on
        // the main thread, and errors only logged.
        Map<String, String> para = new HashMap<>();
        para.put("siteid", "1");
        para.put("id", id);
        para.put("tid", tid);
        Factory.provideHttpService().getChannelListByArea(ParamUtils.getRequestParam(para))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsChannelEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsChannelEntity newsChannelEntity) {
                        LogUtils.e("code--" + newsChannelEntity.code);
                        return "200".equals(newsChannelEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsChannelEntity>() {
                    @Override
                    public void call(NewsChannelEntity newsChannelEntity) {
                        // Only a non-empty common channel list reaches setFragments; an empty or
                        // missing list leaves the existing tabs and pages as they were.
                        if (newsChannelEntity != null && newsChannelEntity.data != null
                                && newsChannelEntity.data.getCommon() != null && newsChannelEntity.data.getCommon().size() > 0) {
                            setFragments(newsChannelEntity.data.getCommon());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable-->" + throwable.toString());
                    }
                });
    }

    private void createShortCut(AreaChannelBean area, int drawable) {

        // API 26 and up uses the ShortcutManager pin request; older versions use the launcher
        // install broadcast. The hint dialog shows in both cases because neither path reports
        // success at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //26版本以上的实现方式
            createShortCut8(area, drawable);
            showHintDialog();
        } else {
            //26版本以下的实现方式
            createShortCutNormal(area, drawable);
            showHintDialog();
        }

    }

    private void createShortCutNormal(AreaChannelBean area, int drawable) {

        Intent shortcutIntent = new Intent();
        // The target activity is named by a class-name string inside this package, and the extras
        // carry the current city, its id, the chosen area's name and id, and the large-mode flag.
        shortcutIntent.setComponent(new ComponentName(activity.getPackageName(), "cn.com.zennotor.client.module.wenzheng.WelcomeActivityNew2"));
        Log.i(TAG, "createShortCut: " + activity.getPackageName());
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        shortcutIntent.putExtra("city", spu.getCurrentCity());
        shortcutIntent.putExtra("cityid", spu.getCurrentCityId());
        shortcutIntent.putExtra("address", area.getName());
        shortcutIntent.putExtra("addressid", area.getId());
        shortcutIntent.putExtra("islarge", spu.getIsLarge());


        // The outer broadcast wraps the target intent with the icon resource, the area name as the
        // label and the launcher INSTALL_SHORTCUT action; the launcher handles it asynchronously
        // and may ignore it, so sending it does not confirm a shortcut was added.
        Intent PreviousIntent = new Intent();
        //快捷方式图标资源
        PreviousIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(activity,
                        drawable));
        //快捷图标的Intent
        PreviousIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        //快捷方式的标题
        PreviousIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, area.getName());
        //意图方式
        PreviousIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        //发送添加广播(添加过程为异步，不会立马添加在桌面上)
        activity.sendBroadcast(PreviousIntent);

    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private void createShortCut7(String city, String area, int drawable) {
        Log.i(TAG, "createShortCut:-->7 " + activity.getPackageName());
        ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
        Intent intent = new Intent(activity, WelcomeActivityNew2.class);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        intent.setAction(Intent.ACTION_MAIN);
        ShortcutInfo shortcutInfo;
        // The fixed id "onlyId" means each call describes the same shortcut, labeled with the area
        // text.
        shortcutInfo = new ShortcutInfo.Builder(activity, "onlyId")
                .setShortLabel(area)
                .setLongLabel(area)
                .setIcon(Icon.createWithResource(activity, drawable))
                .setIntent(intent)
                .build();

        // setDynamicShortcuts replaces the app's whole dynamic shortcut set with this single
        // entry.
        shortcutManager.setDynamicShortcuts(Arrays.asList(shortcutInfo));
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createShortCut8(AreaChannelBean area, int drawable) {
        ShortcutManager shortcutManager = (ShortcutManager) activity.getSystemService(Context.SHORTCUT_SERVICE);     // 8.0创建快捷方式的新方法
        // If the launcher cannot pin shortcuts, nothing is requested here, yet createShortCut
        // still shows the hint dialog.
        boolean pinShortcutSupported = shortcutManager.isRequestPinShortcutSupported();
        Log.i(TAG, "启动器是否支持固定快捷方式: " + pinShortcutSupported);
        if (pinShortcutSupported) {
            Intent shortcutInfoIntent = new Intent(activity, WelcomeActivityNew2.class);
            shortcutInfoIntent.putExtra("city", spu.getCurrentCity());
            shortcutInfoIntent.putExtra("cityid", spu.getCurrentCityId());
            shortcutInfoIntent.putExtra("address", area.getName());
            shortcutInfoIntent.putExtra("addressid", area.getId());
            shortcutInfoIntent.putExtra("islarge", spu.getIsLarge());
            // ShortcutInfo requires its intent to carry an action, so ACTION_VIEW is set before
            // building.
            shortcutInfoIntent.setAction(Intent.ACTION_VIEW); //action必须设置，不然报错
            // The area name serves as the shortcut id and both labels, so two areas with the same
            // name map to the same shortcut id.
            ShortcutInfo info = new ShortcutInfo.Builder(activity, area.getName())
                    .setIcon(Icon.createWithResource(activity, drawable))
                    .setShortLabel(area.getName())
                    .setLongLabel(area.getName())
                    .setIntent(shortcutInfoIntent)
                    .build();
            //快捷方式固定成功时将被回调
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(activity, 0, new Intent(activity, CallBackReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
            // The system fires the PendingIntent aimed at CallBackReceiver only once the user
            // confirms pinning; request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent
            // for every request.
            shortcutManager.requestPinShortcut(info, shortcutCallbackIntent.getIntentSender());
        }
    }

    /**
     * Static nested class so it can be created without an instance of the fragment; its only work
     * is a success toast and a log line.
     */
    public static class CallBackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            TUtils.toast("创建快捷方式成功");
            Log.i(TAG, "onReceive: 固定快捷方式的回调");
        }
    }

    public void showPop(){
            // The popup is 208 by 44 dp, dims the background to 0.5, closes on outside touch, and
            // its child-view callback does nothing.
            popupWindow = new ShortCutAlertPop.Builder(activity)
                    .setView(R.layout.dialog_shortcut_alert)
                    .setWidthAndHeight(DensityUtils.dp2px(208), DensityUtils.dp2px(44))
                    .setAnimationStyle(R.style.pop_anim)
                    .setViewOnclickListener(new ShortCutAlertPop.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {

                        }
                    })
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.5f)
                    .create();
        //  2:  菜单弹窗的宽高

        int popWidth = DensityUtils.dp2px(208);
        int popHeight = DensityUtils.dp2px(44);
        //  3:打开菜单弹窗
        popupWindow.showAtLocation(img_shortcut, Gravity.NO_GRAVITY, DensityUtils.dp2px(170), DensityUtils.dp2px(55));
    }

    /**
     * The dialog says adding was attempted and, if it failed, to grant the create-shortcut
     * permission in system settings. The positive button (labeled cancel) only dismisses it, and
     * the negative button opens PageCtrl's webview page for details.
     */
    private void showHintDialog() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(
                activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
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
        // 显示
        normalDialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if(hidden){//hidden为true不可见
            if(firsthided){
                MyBFDAgentUtils.reportPageEnd(activity, "分端栏目");
            }else {
                firsthided = true;
            }
        }else{//可见
            MyBFDAgentUtils.reportPageStart(activity,"分端栏目");
        }
    }

    /**
     * Set by the first hide in onHiddenChanged and never reset, so only that first hide skips the
     * page-end report.
     */
    private boolean firsthided = false;
}
