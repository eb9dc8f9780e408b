/*
 * Runs the news home tab: a top bar (city label, avatar, day-of-month image, search and
 * channel-edit buttons) above a ViewPager holding one page per channel, with a tab indicator.
 * onCreateView binds the views and sets the top bar height. initView and initData then fill that
 * bar and build the pages from the chosen channels stored in the local database, ordered by
 * sortOrder. initView also registers two broadcast receivers and an EventBus subscription. These
 * let login, logout, city and channel-order changes refresh the views, and onDestroyView removes
 * them. A daily poster dialog is fetched from the server, and the shared preference object `spu`
 * holds the date it was last shown.
 */
package cn.com.zennotor.client.module.news;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import cn.com.zennotor.client.api.InterfaceJsonfile;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.custorm.CircleImageView;
import cn.com.zennotor.client.custorm.haibao.HaibaoEntity;
import cn.com.zennotor.client.custorm.haibao.HaibaoShowDialog;
import cn.com.zennotor.client.model.event.ChannelSortedList;
import cn.com.zennotor.client.model.event.CurrentCityEventForMainAndZiXun;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.module.fenduan.FenduanItemFragment;
import cn.com.zennotor.client.module.news.adapter.NewsFragmentPagerAdapter;
import cn.com.zennotor.client.module.news.fragment.NewsColumnFragment;
import cn.com.zennotor.client.module.news.fragment.NewsHtmlFragment;
import cn.com.zennotor.client.module.subscribe.SubscribeFragment;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.viewpagerindicator.TabPageIndicator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 主界面-咨询页面
 */
public class ZixunFragmentFenduan extends BaseFragment {
    /**
     * Shows the current country child's name or the current city, set in initView and again on
     * each city event.
     */
    @BindView(R.id.tv_local_id)
    TextView tvLocalId;

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder1;
    @BindView(R.id.news_add_iv)
    ImageView news_add_iv;
    @BindView(R.id.zixun_top_bg)
    ImageView zixun_top_bg;
    @BindView(R.id.temp_iv)
    ImageView temp_iv;
    @BindView(R.id.ll_search_id)
    LinearLayout llSearchId;
    @BindView(R.id.zixun_search_iv)
    ImageView zixun_search_iv;
    @BindView(R.id.ll_head_id)
    LinearLayout ll_head_id;
    @BindView(R.id.top_center_left_logo)
    ImageView top_center_left_logo;
    @BindView(R.id.rl_head_id)
    RelativeLayout rl_head_id;

    /**
     * Shows one image from dateimgs per day of the month; clicking it opens the poster dialog even
     * if it was already shown today.
     */
    @BindView(R.id.main_top_date)
    ImageView main_top_date;
    @BindView(R.id.home_my)
    CircleImageView home_my;
    @BindView(R.id.news_button)
    RelativeLayout newsButton;
    Unbinder unbinder;
    @BindView(R.id.news_indicator)
    TabPageIndicator indicator;
    @BindView(R.id.home_read)
    ImageView home_read;
    @BindView(R.id.news_pager)
    ViewPager newsPager;
    @BindView(R.id.news_tablepage_ll)
    RelativeLayout newsTablepageLl;

    /**
     * Broadcast actions that LoginQuitBR handles to refresh or reset the avatar.
     */
    public static final String ACTION_USER = "com.hzpd.cms.user";
    public static final String ACTION_QUIT_LOGIN = "com.hzpd.cms.quit.login";
    public static final String ACTION_QUIT = "com.hzpd.cms.quit";
    private TextView textView;
    /**
     * Cancelled in onDestroy when it is non-null.
     */
    private Timer timer;
    private static final String TAG = "ZixunFragment";
    @BindView(R.id.top_root)
    RelativeLayout top_root;
    /**
     * Created in initData; both receivers and the channel-sort handler call it, so they depend on
     * initData having run first.
     */
    private NewsFragmentPagerAdapter adapter;
    /**
     * Records the index of the most recently selected page.
     */
    private int cuttentPosition;
    public static final int REQUEST_CODE = 100;

    private boolean isPlay = false;
    private boolean isFirst = true;
    int itemPosition = 0;

    /**
     * Indexed by day of month minus one, so it needs exactly 31 entries: day 1 gives index 0 and
     * day 31 gives index 30.
     */
    private int dateimgs[] = {
            R.drawable.date_01, R.drawable.date_02, R.drawable.date_03, R.drawable.date_04, R.drawable.date_05, R.drawable.date_06, R.drawable.date_07, R.drawable.date_08, R.drawable.date_09,
            R.drawable.date_10, R.drawable.date_11, R.drawable.date_12, R.drawable.date_13, R.drawable.date_14, R.drawable.date_15, R.drawable.date_16, R.drawable.date_17, R.drawable.date_18, R.drawable.date_19,
            R.drawable.date_20, R.drawable.date_21, R.drawable.date_22, R.drawable.date_23, R.drawable.date_24, R.drawable.date_25, R.drawable.date_26, R.drawable.date_27, R.drawable.date_28, R.drawable.date_29,
            R.drawable.date_30, R.drawable.date_31
    };

    @Override
    public int setMyContentView() {
        return R.layout.fragment_news_main_new;
    }


    /**
     * The only permission that checkPermission requests.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    int t = 5;

    /**
     * Builds the fragment with no argument bundle; all its state comes from preferences and the
     * database.
     */
    public static ZixunFragmentFenduan newInstance() {
        ZixunFragmentFenduan fragment = new ZixunFragmentFenduan();

        return fragment;
    }

    /**
     * Both receivers are created fresh in initView each time the view is built.
     */
    ImageShowBR br;
    LoginQuitBR br_login;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("yong", "fragment oncreate");
    }

    //上方的点击事件
    @OnClick({R.id.tv_local_id, R.id.ll_search_id,  R.id.main_top_date,
            R.id.news_button, R.id.iv_ar_entrance_id, R.id.img_close_id, R.id.tv_double_id, R.id.tv_time_id,
            2131821166, R.id.img_play_id, R.id.img_next_id, 2131821370})

    public void onViewClicked(View view) {
        // Bound ids without a case here fall to default, so clicking them does nothing.
        switch (view.getId()) {
            case R.id.iv_ar_entrance_id:
                // The AR entrance only triggers the camera permission request; nothing else
                // happens once the permission is granted.
                checkPermission();
                break;
            case R.id.tv_local_id:
                PageCtrl.start2ChangeCityActivity(activity);//切换地点
                break;
            case R.id.ll_search_id: {
                //跳转到搜索页面
                PageCtrl.start2SearchActivity(activity);
            }
            break;
            // Passing true skips the once-a-day check in getHaibao.
            case R.id.main_top_date:
                //弹出海报页面
                getHaibao(true);
                break;

            case R.id.news_button: {
                //编辑频道
                PageCtrl.start2EditColumnActivity(activity);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Formats today's date and fetches the poster when the call comes from a click or when the
     * stored date differs from today. Example: if the stored value already equals today's string,
     * the automatic call from initView only logs, while a click still fetches.
     */
    private void getHaibao(boolean isclick) {
        Date date = new Date();
        // The pattern includes year, month and day, so the string changes exactly once per
        // calendar day and is compared as plain text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年-MM月dd日");
        final String sim = dateFormat.format(date);

        if (isclick || !sim.equals(spu.getHaibaoTime())) {
            Map<String, String> map = new HashMap<>();
            map.put("siteid", "1");
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where the dialog is created.
            Factory.provideHttpService().getHaibao(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<HaibaoEntity>() {
                        @Override
                        public void call(HaibaoEntity entity) {
                            // A code other than "200" is only logged, and network errors are only
                            // printed, so nothing is saved and the next automatic call tries
                            // again.
                            if ("200".equals(entity.code)) {
                                if (entity.data != null && entity.data.size() > 0) {
                                    // The date is saved only once there is a poster to show, and
                                    // the dialog gets only the first entry of the list.
                                    spu.setHaibaoTime(sim);
                                    HaibaoShowDialog dialog = new HaibaoShowDialog(activity, entity.data.get(0));
                                    dialog.show();
                                }
                            } else LogUtils.e(entity.msg);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        } else {
            LogUtils.e("今天已经打开过了");
        }

    }

    /**
     * Creates a WeChat API handle for the app id and sends a request that opens the release build
     * of the mini program at the given page path.
     */
    private void gotoWXLittleProgram() {
        String appIdtemp = "YOUR_WX_APP_ID";

        IWXAPI api = WXAPIFactory.createWXAPI(activity, appIdtemp);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID
        req.path = "pages/hmCardBuy/hmCardBuy";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Asks for the camera permission through RxPermissions; a denial shows a toast, and a grant is
     * only logged.
     */
    private void checkPermission() {
        RxPermissions.getInstance(activity)
                .request(PERMISSIONS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(final Boolean granted) {
                        LogUtils.i("granted-->" + granted);
                        if (!granted) {
                            TUtils.toast("缺少照相权限");
                        }
                    }
                });
    }

    /**
     * Opens the personal page when the avatar is tapped.
     */
    @OnClick(R.id.home_my)
    public void Start2HomeMy() {
        //跳转到个人页面
        PageCtrl.start2HomeMyActivity(activity);
    }

    @Override
    public void initView() {
        //设置当前城市
        if (spu.getCurrentCountry() != null) {
            // The stored position indexes the current country's child list, so it must be within
            // that list's range.
            tvLocalId.setText(spu.getCurrentCountry().getChild().get(spu.getCurrentCountryPosition()).getName());
        } else {
            tvLocalId.setText(spu.getCurrentCity());
        }

        //设置用户头像
        if (spu.getUser() != null) {
            // In gray mode the gray placeholder is used while Glide loads the avatar; dontAnimate
            // shows the loaded image without a fade.
            if (InterfaceJsonfile.isSHOWGRAY()) {
                Glide.with(activity).load(spu.getUser().getAvatar_path()).placeholder(R.drawable.my_gray).dontAnimate().into(home_my);
            } else {
                Glide.with(activity).load(spu.getUser().getAvatar_path()).placeholder(R.drawable.home_my2).dontAnimate().into(home_my);
            }
        } else {
            // With no logged-in user, a fixed icon matching the color mode is shown instead of
            // loading anything.
            if (InterfaceJsonfile.isSHOWGRAY()) {
                home_my.setImageResource(R.drawable.my_gray);
            } else {
                home_my.setImageResource(R.drawable.home_my2);
            }
        }

        //注册广播接收器
        br = new ImageShowBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SHOW.IMAGEVIEW");
        filter.addAction("UNSHOW.IMAGEVIEW");
        // Both receivers are registered on the host activity with the view and are unregistered
        // from it in onDestroyView.
        activity.registerReceiver(br, filter);
        //注册咨询页登录广播接收器
        br_login = new LoginQuitBR();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(ACTION_QUIT_LOGIN);
        filter1.addAction(ACTION_QUIT);
        filter1.addAction(ACTION_USER);
        activity.registerReceiver(br_login, filter1);

        // Both onEventMainThread handlers receive events only after this call, and only until
        // onDestroyView unregisters them.
        EventBus.getDefault().register(this);

        // Gray mode is applied once here; nothing in this class switches it back.
        if (InterfaceJsonfile.isSHOWGRAY() == true)
            setGrayMode();

        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Example: on the 15th, day is 15, the index is 14, and date_15 is shown.
        main_top_date.setImageResource(dateimgs[day - 1]);

        // The automatic, once-per-day poster check.
        getHaibao(false);
    }

    /**
     * Replaces the top bar icons with gray versions and turns the channel-edit button and tab
     * strip backgrounds white.
     */
    private void setGrayMode() {

        zixun_search_iv.setImageResource(R.drawable.search_gray);
        top_center_left_logo.setImageResource(R.drawable.top_logo_gray);
        temp_iv.setImageResource(R.drawable.title_gray);
        news_add_iv.setImageResource(R.drawable.add_gray);
        newsButton.setBackground(getResources().getDrawable(R.color.white));
        newsTablepageLl.setBackground(getResources().getDrawable(R.color.white));
        zixun_top_bg.setImageResource(R.drawable.bg_nav_gray);

    }

    @Override
    public void initData() {
        // LitePal query for the channels whose ischoice is "1", in ascending sortOrder.
        List<NewsChannelBean> mList = DataSupport.where("ischoice=?", "1").order("sortOrder").find(NewsChannelBean.class);
        // If the query yields null, the list falls back to empty, so the pager is built with no
        // pages.
        if (mList == null) {
            mList = new ArrayList<NewsChannelBean>();
        }
        LogUtils.i("mlist_size-->" + mList.size());
        List<NewsBaseFragment> newsItemFragmentList = new ArrayList<NewsBaseFragment>();

        // Picks a page type from the channel type: "2" gives an HTML page, "4" a column page, "6"
        // a subscribe page (which gets only the index), and any other value, null included, a
        // FenduanItemFragment. The loop index becomes each page's position.
        for (int i = 0; i < mList.size(); i++) {
            NewsChannelBean ncb = mList.get(i);
            if ("2".equals(ncb.getType())) {
                NewsHtmlFragment newsHtmlFragment = NewsHtmlFragment.newInstance(i, ncb);
                newsHtmlFragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(newsHtmlFragment);
            } else if ("4".equals(ncb.getType())) {
                NewsColumnFragment itemFragment = NewsColumnFragment.newInstance(i, ncb);
                itemFragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(itemFragment);
            } else if ("6".equals(ncb.getType())) {
                SubscribeFragment subscribeFragment = SubscribeFragment.newInstance(i);
                subscribeFragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(subscribeFragment);
            } else {
                FenduanItemFragment fragment = FenduanItemFragment.newInstance(i, ncb);
                fragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(fragment);
            }
        }
        // The tab strip is made visible only when at least one page exists; otherwise it keeps its
        // layout visibility.
        if (newsItemFragmentList.size() > 0) {
            newsTablepageLl.setVisibility(View.VISIBLE);
        }

        adapter = new NewsFragmentPagerAdapter(fm, activity);
        newsPager.setAdapter(adapter);
        adapter.setFragments(newsItemFragmentList);
        // The limit equals the page count, so every page stays in memory; for example, 8 channels
        // give a limit of 8 and no page is destroyed while swiping.
        newsPager.setOffscreenPageLimit(newsItemFragmentList.size());
        //判断是否为灰色模式
        if (InterfaceJsonfile.isSHOWGRAY()) {
            indicator.setShowgray(true);
        } else {
            indicator.setShowgray(false);
        }

        // The indicator is bound after the adapter has its fragments so it can read the tab
        // titles. The listener is set on the indicator because setViewPager makes the indicator
        // the pager's listener, and the indicator forwards events to this one.
        indicator.setViewPager(newsPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Any page change stops the shared video player, so playback never continues on a
                // page that is no longer shown.
                VideoPlayerHelper.getInstance().stop();

                cuttentPosition = position;
                // Resets the per-page state for the newly selected page.
                itemPosition = 0;
                isFirst = true;

                // The cast holds because the adapter was filled only with NewsBaseFragment
                // instances; init is called whether or not that page has been shown before.
                NewsBaseFragment frag = (NewsBaseFragment) adapter.getItem(position);
                frag.init();//无论该页面有没有被显示
                adapter.setSelectedPosition(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first channel.
        newsPager.setCurrentItem(0);
    }

    /**
     * Reorders the pages to match the saved title list, then raises the offscreen limit to the new
     * count and refreshes the tabs.
     */
    @Subscribe
    public void onEventMainThread(ChannelSortedList csl) {
        adapter.sortChannel(csl.getSaveTitleList());
        newsPager.setOffscreenPageLimit(adapter.getCount());
        indicator.notifyDataSetChanged();
    }

    /**
     * Undoes what initView registered; unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered, so these calls depend on initView having run for this view.
     */
    @Override
    public void onDestroyView() {
        Log.e("yong", "fragment destroyview");
        super.onDestroyView();

        activity.unregisterReceiver(br_login);
        activity.unregisterReceiver(br);
        EventBus.getDefault().unregister(this);
        unbinder1.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view comes from BaseFragment's onCreateView and is bound immediately, because
        // the top_root access below needs the bound fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        unbinder1 = ButterKnife.bind(this, rootView);
        //顶部栏高度加上状态栏高度
        try {
            ViewGroup.LayoutParams layoutParams = top_root.getLayoutParams();
            // Example: if x88 resolves to 88 px and the status bar is 63 px tall, the top bar
            // becomes 151 px. Any exception here is printed and the height stays as laid out.
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.x88) + DeviceUtils.getStatusBarHeight(activity);
            LogUtils.e("realheight:" + layoutParams.height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Uses the same country-or-city rule as initView whenever the city changes elsewhere.
     */
    @Subscribe
    public void onEventMainThread(CurrentCityEventForMainAndZiXun event) {
        if (spu.getCurrentCountry() != null) {
            tvLocalId.setText(spu.getCurrentCountry().getChild().get(spu.getCurrentCountryPosition()).getName());
        } else {
            tvLocalId.setText(spu.getCurrentCity());
        }
    }


    @Override
    public void onDestroy() {
        // onDestroy cancels the timer only when it has been set.
        if (timer != null) {
            timer.cancel();
        }
        Log.e("yong", "fragment destroy");
        super.onDestroy();
    }

    /**
     * Both actions do the same thing: they make the adapter refresh its pages.
     */
    public class ImageShowBR extends BroadcastReceiver {

        public ImageShowBR() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("SHOW.IMAGEVIEW")) {
                adapter.notifyDataSetChanged();
            } else if (action.equals("UNSHOW.IMAGEVIEW")) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Updates the avatar on login and logout broadcasts sent with the action constants above.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        //注册咨询页 登录广播接收器

        public LoginQuitBR() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On a user broadcast the avatar is reloaded from the stored user; if no user is
            // stored, the default icon is set.
            if (action.equals(ACTION_USER)) {
                if (spu.getUser() != null) {
                    if (InterfaceJsonfile.isSHOWGRAY()) {
                        Glide.with(activity).load(spu.getUser().getAvatar_path()).placeholder(R.drawable.my_gray).dontAnimate().into(home_my);
                    } else {
                        Glide.with(activity).load(spu.getUser().getAvatar_path()).placeholder(R.drawable.home_my2).dontAnimate().into(home_my);
                    }

                } else {
                    home_my.setImageResource(R.drawable.home_my2);
                }
            } else if (action.equals(ACTION_QUIT)) {
                if (InterfaceJsonfile.isSHOWGRAY()) {
                    home_my.setImageResource(R.drawable.my_gray);
                } else {
                    home_my.setImageResource(R.drawable.home_my2);
                }

                LogUtils.i("setquit");
            } else if (action.equals(ACTION_QUIT_LOGIN)) {
                if (InterfaceJsonfile.isSHOWGRAY()) {
                    home_my.setImageResource(R.drawable.my_gray);
                } else {
                    home_my.setImageResource(R.drawable.home_my2);
                }
                LogUtils.i("setquitlogin");

                // The Handler is bound to the thread running onReceive; after 500 ms the runnable
                // only writes a log line.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("r_login_layout.callOnClick()");

                    }
                }, 500);
            }
        }
    }

    /**
     * Set by the first hide event so that this event is not reported as a page end.
     */
    private boolean firsthided = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Example: hide, show, hide reports nothing, then a page start, then a page end; every
        // show reports a start.
        if (hidden) {
            if (firsthided) {
                MyBFDAgentUtils.reportPageEnd(activity, "新闻栏目");
            } else {
                firsthided = true;
            }
        } else {
            MyBFDAgentUtils.reportPageStart(activity, "新闻栏目");
        }
    }
}
