/*
 * Plays the stream named in the launching Intent and shows two pages under the player: a live list
 * and a video list. initData reads the extras, records id and type through spu and starts the
 * IjkVideoView. It then builds the two fragments and gives each the shared handler and area id. A
 * fragment can post a message carrying a new address and title, and the handler restarts the one
 * player with it. Tab taps and ViewPager swipes both go through toLivePage and toVideoPage, which
 * keep the pager position and the highlighted label in step. Lifecycle callbacks pass pause,
 * resume, release and back presses on to the player.
 */
package cn.com.zennotor.client.module.tvlive.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.module.tvlive.adapter.LiveFragmentAdapter;
import cn.com.zennotor.client.module.tvlive.fragment.LiveFragment;
import cn.com.zennotor.client.module.tvlive.fragment.VideoFragment;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.SPUtil;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;

import java.util.ArrayList;
import java.util.List;

public class TVLiveDetailActivity extends MToolBarActivity {
    @BindView(R.id.player)
    IjkVideoView ijkVideoView;
    @BindView(R.id.tv_live)
    TextView tv_live;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.viewpager_id)
    ViewPager viewpager_id;

    /**
     * Page fragments in pager order: index 0 is the live list and index 1 the video list.
     * toLivePage and toVideoPage depend on this order.
     */
    private List<Fragment> list;

    private String playid;
    private String address;


    /**
     * The filter and the receiver are created and registered together in initNetWork.
     */
    private IntentFilter intentFilter;
    private NetWorkChangeReceiver1 netWorkChangeReceiver;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_tvlivedetail;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();

        //获取获取数据
        Intent intent = getIntent();

        String id = intent.getStringExtra("id");
        String type = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        String logo = intent.getStringExtra("logo");
        String areaid = intent.getStringExtra("areaid");
        LogUtils.i("areaid-2->" + areaid);

        // Records the current channel's id and type through spu before playback begins.
        spu.setPlayId(id);
        spu.setPlayType(type);
        address = intent.getStringExtra("address");
        // The player takes a url, a title and a new controller before start. The handler repeats
        // this same sequence when it switches streams.
        ijkVideoView.setUrl(address);
        ijkVideoView.setTitle(title);

        StandardVideoController controller = new StandardVideoController(this);

        ijkVideoView.setVideoController(controller);
        ijkVideoView.start();


        list = new ArrayList<>();
        LogUtils.i("type-->" + type);
        //p1
        LiveFragment liveFragment = LiveFragment.newInstance();
        //p2
        VideoFragment videoFragment = VideoFragment.newInstance();

        // Both fragments get the same handler, so a selection on either page restarts the single
        // player at the top.
        liveFragment.setHandler(handler);

        liveFragment.setAreaid(areaid);
        videoFragment.setAreaid(areaid);

        videoFragment.setHandler(handler);
        //添加
        list.add(liveFragment);
        list.add(videoFragment);

        LiveFragmentAdapter adapter = new LiveFragmentAdapter(getSupportFragmentManager(), list, activity);
        viewpager_id.setAdapter(adapter);
        // Swipes call toLivePage or toVideoPage, which call setCurrentItem on the page that is
        // already selected. ViewPager fires onPageSelected only when the item changes, so this
        // does not recurse.
        viewpager_id.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (0 == position) {
                    toLivePage();
                } else {
                    toVideoPage();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the page that matches the stream type: "vod" shows page 1 and "live" shows page
        // 0. Any other value leaves the pager on page 0.
        switch (type) {
            case "vod":
                toVideoPage();
                break;
            case "live":
                toLivePage();
                break;
        }
    }


    /**
     * Created on the main thread with the activity, so handleMessage can touch the player
     * directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //处理数据 即刷新视频

            if (666 == msg.what) {
                // The message data carries "address" and "title". The current stream is released
                // before the new url is set, so only one playback is active.
                Bundle bundle = msg.getData();
                String address = bundle.getString("address");
                String title = bundle.getString("title");

                ijkVideoView.release();

                ijkVideoView.setUrl(address);
                ijkVideoView.setTitle(title);

                // A fresh controller is attached for each stream switch, matching the setup in
                // initData.
                StandardVideoController controller = new StandardVideoController(activity);

                ijkVideoView.setVideoController(controller);
                ijkVideoView.start();

            }

        }
    };

    /**
     * Both tab labels share this handler, and the view id picks the page.
     */
    @OnClick({R.id.tv_live, R.id.tv_video})
    public void showpage(View view) {

        switch (view.getId()) {
            case R.id.tv_live:
                toLivePage();
                break;
            case R.id.tv_video:
                toVideoPage();
                break;
        }
    }

    @OnClick(R.id.ll_back)
    public void goBack(View view) {
        activity.finish();
    }
    /**
     * Registers NetWorkChangeReceiver1 on the activity for connectivity-change broadcasts.
     */
    private void initNetWork() {

        intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netWorkChangeReceiver = new NetWorkChangeReceiver1();
        activity.registerReceiver(netWorkChangeReceiver, intentFilter);

    }

    /**
     * Index 0 is the live fragment. The active label is drawn in color_f64e43 and the other in
     * color_666666. toVideoPage mirrors this for index 1.
     */
    private void toLivePage() {
        viewpager_id.setCurrentItem(0);
        tv_live.setTextColor(getResources().getColor(R.color.color_f64e43));
        tv_video.setTextColor(getResources().getColor(R.color.color_666666));
    }

    private void toVideoPage() {
        viewpager_id.setCurrentItem(1);
        tv_live.setTextColor(getResources().getColor(R.color.color_666666));
        tv_video.setTextColor(getResources().getColor(R.color.color_f64e43));

    }

    @Override
    protected void onDestroy() {
        // Releases the player so playback stops when the activity is destroyed.
        ijkVideoView.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ijkVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ijkVideoView.pause();
    }

    @Override
    public void onBackPressed() {
        // The player handles back first. The activity's default back handling runs only when the
        // player returns false.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }


    /**
     * Only logs whether the active network is Wi-Fi or mobile data, and does not change playback.
     * A null or disconnected network is ignored.
     */
    public class NetWorkChangeReceiver1 extends BroadcastReceiver {

        SPUtil spu;

        @Override
        public void onReceive(final Context context, Intent intent) {
            spu = SPUtil.getInstance();
            String action = intent.getAction();
            String url = intent.getStringExtra("url");
            ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE") && networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    LogUtils.e("当前WiFi连接可用");
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    LogUtils.e("当前数据连接可用");

                }
            }
        }

    }
}
