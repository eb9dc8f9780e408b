/*
 * Builds the header of a video detail screen from one VideoItemBean. The header shows a
 * Glide-loaded cover image, the title and the play count, plus a tap area that starts playback
 * through VideoPlayerHelper. Whether a tap plays at once or first shows a mobile-network prompt
 * depends on two SPUtil values, getWifiStatus() and getWifi(), together with the isneed flag. The
 * constructor registers a NetWorkChangeReceiver on the activity for connectivity broadcasts.
 * stopVideo stops the player and unregisters that receiver, so it pairs with exactly one
 * construction. praiseContent posts a like request and records success in isPraise.
 */
package cn.com.zennotor.client.module.news.view;

import android.app.Activity;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.video.VideoItemBean;
import cn.com.zennotor.client.module.video.utils.VideoPlayerHelper;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.services.NetWorkChangeReceiver;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.TUtils;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoHeadView implements View.OnClickListener {

    private View root;
    private Activity mActivity;
    private ImageView img_toppic_id;
    private VideoItemBean mbean;
    private RelativeLayout rl_toppic_id;
    /**
     * Set to true only by a praiseContent response with code "200".
     */
    private boolean isPraise = false;
    private boolean isDownPraise = false;
    private SPUtil spu;
    private String tid;
    private boolean isneed;
    private LocalBroadcastManager manager;
    private NetWorkChangeReceiver netWorkChangeReceiver;
    private IntentFilter intentFilter;
    private ImageView iv_start;
    private TextView tv_start;
    private TextView tv_message;
    private TextView tv_title_id;
    private TextView tv_vnum_id;

    /**
     * initView runs before spu, tid and isneed are assigned. This works because those fields are
     * read only inside click handlers and praiseContent, after the constructor has returned.
     */
    public VideoHeadView(Activity mActivity, VideoItemBean bean, String tid, boolean isneed) {
        this.mActivity = mActivity;
        initView(bean);
        this.spu = SPUtil.getInstance();
        this.tid = tid;
        this.isneed = isneed;
        initNetWork();
    }

    /**
     * Registers the receiver on the activity for the connectivity-change action; stopVideo is the
     * matching unregister.
     */
    private void initNetWork() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        mActivity.registerReceiver(netWorkChangeReceiver, intentFilter);
    }


    public static VideoHeadView instance(Activity activity, VideoItemBean bean, String tid, boolean isneed) {
        return new VideoHeadView(activity, bean, tid, isneed);
    }

    public View getView() {
        return this.root;
    }

    private void initView(VideoItemBean bean) {
        mbean = bean;
        root = mActivity.getLayoutInflater().inflate(R.layout.view_videodetail_head, null);
        rl_toppic_id = (RelativeLayout) root.findViewById(R.id.rl_toppic_id);
        img_toppic_id = (ImageView) root.findViewById(R.id.img_toppic_id);
        iv_start = (ImageView) root.findViewById(R.id.iv_start);
        tv_start = (TextView) root.findViewById(R.id.tv_start);
        tv_message = (TextView) root.findViewById(R.id.tv_message);
        tv_title_id = (TextView) root.findViewById(R.id.tv_title_id);
        tv_vnum_id = (TextView) root.findViewById(R.id.tv_vnum_id);
        // Loads the cover URL asynchronously into the image view, showing default_bg until the
        // load finishes.
        Glide.with(mActivity).load(bean.getMainpic()).crossFade().placeholder(R.drawable.default_bg).into(img_toppic_id);
        rl_toppic_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decision table for a tap. On "wifi" it plays at once. On "mobile" with getWifi()
                // "1" it shows the prompt and the tv_start button. With getWifi() "0" and isneed
                // it also blackens the background before prompting, and without isneed it hides
                // the prompt and plays. Any other status or getWifi() value does nothing.
                if (spu.getWifiStatus().equals("wifi")) {
                    VideoPlayerHelper.getInstance().play(rl_toppic_id, bean.getVideourl(), 0);
                } else if (spu.getWifiStatus().equals("mobile")) {
                    if (spu.getWifi().equals("1")) {
                        tv_message.setText("正在使用非wifi网络,播放将产生流量费用");
                        iv_start.setVisibility(View.GONE);
                        tv_start.setVisibility(View.VISIBLE);
                    } else if (spu.getWifi().equals("0")) {
                        if (isneed) { //如果需要提醒
                            rl_toppic_id.setBackgroundColor(mActivity.getResources().getColor(R.color.black));
                            tv_message.setText("正在使用非wifi网络,播放将产生流量费用");
                            iv_start.setVisibility(View.GONE);
                            tv_start.setVisibility(View.VISIBLE);
                        } else if (!isneed) { //如果不需要提醒
                            tv_start.setVisibility(View.GONE);
                            tv_message.setVisibility(View.GONE);
                            VideoPlayerHelper.getInstance().play(rl_toppic_id, bean.getVideourl(), 0);
                        }

                    }
                }
            }
        });

        // Confirmation after the prompt; it always shows a toast. For "1" and "0" it plays and
        // hides the prompt, and only "0" also saves setIsNeedNotity(false). Other values only
        // toast.
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TUtils.toast("当前使用移动网络");
                if (spu.getWifi().equals("1")) {
                    VideoPlayerHelper.getInstance().play(rl_toppic_id, bean.getVideourl(), 0);
                    tv_start.setVisibility(View.GONE);
                    tv_message.setVisibility(View.GONE);
                } else if (spu.getWifi().equals("0")) {

                    VideoPlayerHelper.getInstance().play(rl_toppic_id, bean.getVideourl(), 0);
                    tv_start.setVisibility(View.GONE);
                    tv_message.setVisibility(View.GONE);
                    spu.setIsNeedNotity(false);
                }

            }
        });

        tv_title_id.setText(bean.getTitle());
        // The count is joined to a suffix by string concatenation, so a null count shows as
        // "null".
        tv_vnum_id.setText(bean.getVNum() + "次播放");

    }


    @Override
    public void onClick(View view) {
    }

    /**
     * The form map carries device, nid (the video's vid), tid, type "3" and siteid "1", and adds
     * uid only when a user is stored. The request runs on the io scheduler and its result comes
     * back on the main thread. Errors are swallowed, and non-"200" codes leave isPraise unchanged.
     */
    private void praiseContent() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(mActivity));
        map.put("nid", mbean.getVid());
        map.put("tid", tid);
        map.put("type", "3");
        map.put("siteid", "1");
        Factory.provideHttpService()
                .praiseContent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<BaseEntity>() {
                            @Override
                            public void call(BaseEntity baseEntity) {
                                if ("200".equals(baseEntity.code)) {
                                    isPraise = true;
                                }
                            }
                        },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        }
                );
    }

    /**
     * Must follow the constructor's registration exactly once: unregistering a receiver that is no
     * longer registered throws IllegalArgumentException.
     */
    public void stopVideo() {
        VideoPlayerHelper.getInstance().stop();
        mActivity.unregisterReceiver(netWorkChangeReceiver);
    }
}
