/*
 * Hosts the news home screen: a header with a location label, a user avatar and a search entry,
 * above a tab strip and a ViewPager with one page per news channel. initData reads the chosen
 * channels from the local LitePal store in their saved order and builds one page fragment per
 * channel, picking the fragment class from the channel's type code. initView fills the header,
 * registers two broadcast receivers and an EventBus subscription, and can switch the header to
 * gray images. Broadcasts and events then refresh the pager, the avatar or the location label.
 * onDestroyView undoes every registration made in initView, so the two methods must run in pairs.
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
import cn.com.zennotor.client.model.event.ChannelSortedList;
import cn.com.zennotor.client.model.event.CurrentCityEventForMainAndZiXun;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.model.news.NewsChannelBean;
import cn.com.zennotor.client.module.news.adapter.NewsFragmentPagerAdapter;
import cn.com.zennotor.client.module.news.fragment.NewsColumnsItemFragment;
import cn.com.zennotor.client.module.news.fragment.NewsHtmlFragment;
import cn.com.zennotor.client.module.news.fragment.NewsItemFragment;
import cn.com.zennotor.client.module.news.fragment.NewsItemFragmentMain;
import cn.com.zennotor.client.module.news.fragment.ZhengWuFragment;
import cn.com.zennotor.client.module.subscribe.SubscribeFragment;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.TUtils;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.viewpagerindicator.TabPageIndicator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.litepal.crud.DataSupport;

import rx.functions.Action1;

public class ZixunFragment extends BaseFragment {
    /**
     * Created in initData; the event handler and the image receiver both call it, so they rely on
     * initData having run first.
     */
    private NewsFragmentPagerAdapter adapter;
    @BindView(R.id.ll_head_id)
    LinearLayout ll_head_id;
    @BindView(R.id.news_tablepage_ll)
    RelativeLayout newsTablepageLl;
    @BindView(R.id.news_indicator)
    TabPageIndicator indicator;
    @BindView(R.id.news_pager)
    ViewPager newsPager;
    @BindView(R.id.news_button)
    RelativeLayout newsButton;
    @BindView(R.id.rl_head_id)
    RelativeLayout rl_head_id;
    @BindView(R.id.top_root)
    RelativeLayout top_root;
    @BindView(R.id.ll_search_id)
    LinearLayout llSearchId;
    @BindView(R.id.tv_local_id)
    TextView tvLocalId;
    Unbinder unbinder;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder1;
    private float mPosX;
    private float mPosY;
    private float mCurPosX;
    private float mCurPosY;
    /**
     * Registered in initView for the SHOW/UNSHOW image actions.
     */
    ImageShowBR br;
    @BindView(R.id.top_center_left_logo)
    ImageView top_center_left_logo;
    @BindView(R.id.temp_iv)
    ImageView temp_iv;
    @BindView(R.id.news_add_iv)
    ImageView news_add_iv;
    @BindView(R.id.zixun_search_iv)
    ImageView zixun_search_iv;
    @BindView(R.id.zixun_top_bg)
    ImageView zixun_top_bg;
    @BindView(R.id.home_my)
    CircleImageView home_my;
    @BindView(R.id.home_read)
    ImageView home_read;
    /**
     * Requested by checkPermission when the AR entrance is tapped.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};
    public static final int REQUEST_CODE = 100;

    private List<NewsBean> newsList;
    private TextView textView;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_news_main_new;
    }


    public static ZixunFragment newInstance() {
        ZixunFragment newsFragment = new ZixunFragment();

        return newsFragment;
    }

    private static final String TAG = "ZixunFragment";
    private Timer timer;
    /**
     * LoginQuitBR matches these strings exactly, so a sender must use the same values to reach it.
     */
    public static final String ACTION_QUIT_LOGIN = "com.hzpd.cms.quit.login";
    public static final String ACTION_QUIT = "com.hzpd.cms.quit";
    public static final String ACTION_USER = "com.hzpd.cms.user";
    int currentposition, itemPosition;
    LoginQuitBR br_login;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("yong", "fragment oncreate");
    }

    /**
     * Ids in the annotation that have no case below, such as rl_head_id and the mini entries,
     * reach the default branch and do nothing here.
     */
    @OnClick({R.id.tv_local_id, R.id.ll_search_id, R.id.news_button, R.id.iv_ar_entrance_id, R.id.rl_head_id,R.id.qrcode_mini,R.id.getbooks_mini, R.id.lineup_mini, R.id.preorderbooks_mini, R.id.takebooks_mini, R.id.myreservation_mini})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_local_id:
                PageCtrl.start2ChangeCityActivity(activity);
                break;
            case R.id.ll_search_id:
                PageCtrl.start2SearchActivity(activity);
                break;
            case R.id.news_button:
                PageCtrl.start2EditColumnActivity(activity);
                break;
            case R.id.iv_ar_entrance_id:
                checkPermission();
                break;
            default:
                break;
        }
    }
    /**
     * 微信小程序入口
     */
    private void gotoWXLittleProgram() {
        // Makes an API handle for the app id, then fills the request with the mini program's user
        // name and page path; the release type asks for the published build.
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(activity,appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "pages/hmCardBuy/hmCardBuy";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * RxPermissions sends one Boolean for the whole PERMISSIONS array; only a refusal gets a
     * response, a toast about the missing camera permission.
     */
    private void checkPermission() {
        RxPermissions.getInstance(activity).request(PERMISSIONS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                LogUtils.i("granted-->" + granted);
                if (granted) {
                    // All requested permissions are granted
                } else {
                    // At least one permission is denied
                    TUtils.toast("缺少照相权限");
                }
            }
        });
    }

    /**
     * A tap on the avatar opens the personal page.
     */
    @OnClick(R.id.home_my)
    public void Start2HomeMy() {
        PageCtrl.start2HomeMyActivity(activity);
    }

    @Override
    public void initView() {
        // Prefers the name of the selected child region of the current country;
        // currentCountryPosition must be a valid index into that child list, or get throws. With
        // no country stored, the city name is shown.
        if (spu.getCurrentCountry() != null) {
            tvLocalId.setText(spu.getCurrentCountry().getChild().get(spu.getCurrentCountryPosition()).getName());
        } else
            tvLocalId.setText(spu.getCurrentCity());
        // A logged-in user's avatar is loaded by Glide; the placeholder shows until it arrives,
        // and dontAnimate skips Glide's fade so the image appears at once. Gray mode picks the
        // gray placeholder, and with no user only the placeholder image is set.
        if (spu.getUser() != null) {
            if (InterfaceJsonfile.isSHOWGRAY())
                Glide.with(activity).load(spu.getUser().getAvatar_path()).placeholder(R.drawable.my_gray).dontAnimate().into(home_my);
            else
                Glide.with(activity).load(spu.getUser().getAvatar_path()).placeholder(R.drawable.home_my2).dontAnimate().into(home_my);
        } else {
            if (InterfaceJsonfile.isSHOWGRAY())

                home_my.setImageResource(R.drawable.my_gray);
            else
                home_my.setImageResource(R.drawable.home_my2);
        }
        // A refresh broadcast only redraws the pager, so this receiver needs the adapter from
        // initData.
        br = new ImageShowBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SHOW.IMAGEVIEW");
        filter.addAction("UNSHOW.IMAGEVIEW");
        // Both receivers are registered on the host activity with the view. Each is unregistered
        // in onDestroyView.
        activity.registerReceiver(br, filter);
        br_login = new LoginQuitBR();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(ACTION_QUIT_LOGIN);
        filter1.addAction(ACTION_QUIT);
        filter1.addAction(ACTION_USER);
        activity.registerReceiver(br_login, filter1);
        // Lets the two onEventMainThread handlers receive channel-order and city events; the
        // matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        if (InterfaceJsonfile.isSHOWGRAY())
            setGrayMode();
    }

    /**
     * Swaps the header icons and the tab and button backgrounds to their gray forms; initView
     * calls it only when the gray flag is set.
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
        // Takes only the channels marked ischoice=1, sorted by sortOrder; that order becomes the
        // tab order.
        List<NewsChannelBean> mList = DataSupport.where("ischoice=?", "1").order("sortOrder").find
                (NewsChannelBean.class);

        // Guards against a null result so the loop and the size log below run on an empty list.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        LogUtils.i("mlist_size-->" + mList.size());

        List<NewsBaseFragment> newsItemFragmentList = new ArrayList<NewsBaseFragment>();
        // The loop index is passed as the channel's position. Type codes map as: "2" web page, "3"
        // recommended, "4" column, "5" government page, which takes no index or channel, "6"
        // subscriptions, and any other value, null included, the plain news list. Example: types
        // ["3","1","2"] give NewsItemFragmentMain at 0, NewsItemFragment at 1 and NewsHtmlFragment
        // at 2.
        for (int i = 0; i < mList.size(); i++) {
            NewsChannelBean ncb = mList.get(i);
            if ("2".equals(ncb.getType())) {//H5频道
                NewsHtmlFragment newsHtmlFragment = NewsHtmlFragment
                        .newInstance(i, ncb);
                newsHtmlFragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(newsHtmlFragment);
            } else if ("3".equals(ncb.getType())) {//推荐
                NewsItemFragmentMain suFm = NewsItemFragmentMain.newInstance(i, ncb);
                suFm.setTitle(ncb.getCnname());
                newsItemFragmentList.add(suFm);
            } else if ("4".equals(ncb.getType())) {//专栏
                NewsColumnsItemFragment itemFragment = NewsColumnsItemFragment.newInstance(i, ncb);
                itemFragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(itemFragment);
            } else if ("5".equals(ncb.getType())) {//政务
                ZhengWuFragment zhengWuFragment = ZhengWuFragment.newInstance();
                zhengWuFragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(zhengWuFragment);
            } else if ("6".equals(ncb.getType())) {//订阅
                SubscribeFragment subscribeFragment = new SubscribeFragment();
                subscribeFragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(subscribeFragment);
            } else {
                NewsItemFragment itemFragment = NewsItemFragment
                        .newInstance(i, ncb);
                itemFragment.setTitle(ncb.getCnname());
                newsItemFragmentList.add(itemFragment);
            }
        }
        // The tab strip is made visible only if at least one channel exists; otherwise it keeps
        // the layout's visibility.
        if (newsItemFragmentList.size() > 0) {
            newsTablepageLl.setVisibility(View.VISIBLE);
        }

        adapter = new NewsFragmentPagerAdapter(
                fm, activity);
        newsPager.setAdapter(adapter);
        adapter.setFragments(newsItemFragmentList);
        // Setting the limit to the page count keeps every channel page alive, so changing tabs
        // never rebuilds one; with 8 channels the limit is 8.
        newsPager.setOffscreenPageLimit(adapter.getCount());
        // The gray flag is given to the indicator before setViewPager so the tabs are drawn with
        // the right style.
        if (InterfaceJsonfile.isSHOWGRAY())
            indicator.setShowgray(true);
        else
            indicator.setShowgray(false);
        indicator.setViewPager(newsPager);
        // The listener is set on the indicator rather than the pager, because the indicator is now
        // attached to the pager.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Stops any playing video first so it does not keep playing behind the newly
                // selected channel.
                VideoPlayerHelper.getInstance().stop();

                cuttentPosition = position;
                itemPosition = 0;
                isFirst = true;
                // The cast holds because initData only puts NewsBaseFragment subclasses into the
                // adapter; init runs again on every selection, not only the first.
                NewsBaseFragment frag = (NewsBaseFragment) adapter.getItem(position);
                frag.init();
                adapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Subscribe
    public void onEventMainThread(ChannelSortedList csl) {
        adapter.sortChannel(csl.getSaveTitleList());
        newsPager.setOffscreenPageLimit(adapter.getCount());
        indicator.notifyDataSetChanged();
    }


    TextView tv_1;

    @Override
    public void onDestroyView() {
        Log.e("yong", "fragment destroyview");
        super.onDestroyView();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on initView having registered both receivers.
        activity.unregisterReceiver(br_login);
        activity.unregisterReceiver(br);
        EventBus.getDefault().unregister(this);
        unbinder1.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the root view; views must be bound before top_root is measured
        // below.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        try {
            ViewGroup.LayoutParams layoutParams = top_root.getLayoutParams();
            // Header height is the x88 dimension plus the status bar height, so the header reaches
            // under the status bar; for example 88 px plus 24 px gives 112 px. A failure here only
            // prints a trace and leaves the layout height.
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.x88) + DeviceUtils.getStatusBarHeight(activity);
            LogUtils.e("realheight:" + layoutParams.height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Subscribe
    public void onEventMainThread(CurrentCityEventForMainAndZiXun event) {
        if (spu.getCurrentCountry() != null)
            tvLocalId.setText(spu.getCurrentCountry().getChild().get(spu.getCurrentCountryPosition()).getName());
        else
            tvLocalId.setText(spu.getCurrentCity());
    }

    /**
     * Both actions do the same thing: they redraw the pager so its pages redraw their images.
     */
    public class ImageShowBR extends BroadcastReceiver {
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
     * Unlike initView, the ACTION_USER branch does not check getUser for null, so a user must be
     * stored before that action is broadcast.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_USER)) {
                if (InterfaceJsonfile.isSHOWGRAY())
                    Glide.with(activity).load(spu.getUser().getAvatar_path()).placeholder(R.drawable.my_gray).dontAnimate().into(home_my);
                else
                    Glide.with(activity).load(spu.getUser().getAvatar_path()).placeholder(R.drawable.home_my2).dontAnimate().into(home_my);

            } else if (action.equals(ACTION_QUIT)) {
                if (InterfaceJsonfile.isSHOWGRAY())
                    home_my.setImageResource(R.drawable.my_gray);
                else
                    home_my.setImageResource(R.drawable.home_my2);
                LogUtils.i("setquit");
            } else if (action.equals(ACTION_QUIT_LOGIN)) {
                if (InterfaceJsonfile.isSHOWGRAY())
                    home_my.setImageResource(R.drawable.my_gray);
                else
                    home_my.setImageResource(R.drawable.home_my2);
                LogUtils.i("setquitlogin");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("r_login_layout.callOnClick()");
                    }
                }, 500);
            }
        }
    }

    int t = 5;

    @Override
    public void onDestroy() {
        // The null check keeps onDestroy from failing when no timer was started.
        if (timer != null)
            timer.cancel();
        Log.e("yong", "fragment destroy");
        super.onDestroy();
    }

    private boolean isPlay = false;

    /**
     * Set to the tab index on each page selection.
     */
    private int cuttentPosition;

    /**
     * Set back to true on every page selection.
     */
    private boolean isFirst = true;
}
