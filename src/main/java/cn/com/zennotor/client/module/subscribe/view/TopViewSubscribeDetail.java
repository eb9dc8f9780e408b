/*
 * Shows one user's header with a nickname, a description and a pair of follow and unfollow icons,
 * and keeps those icons in step with the server. refreshData stores the user's id, fills the text
 * and asks the server whether that user is followed; setFocusData then shows exactly one of the
 * two icons. A tap by a logged-in user sends the follow or unfollow request and at once posts a
 * PublishEventForPublisher on the default EventBus, before the server answers; a guest is sent to
 * login instead. Replies are handled on the main thread, where a success reads the state again.
 */
package cn.com.zennotor.client.module.subscribe.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.base.BaseEntity;
import cn.com.zennotor.client.model.event.PublishEventForPublisher;
import cn.com.zennotor.client.model.subscribe.FocusUserDetailBean;
import cn.com.zennotor.client.model.subscribe.IsfocusUserEntity;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.PageCtrl;
import cn.com.zennotor.client.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TopViewSubscribeDetail implements View.OnClickListener {

    private View rootView;
    private TextView tv_title_id;
    private TextView tv_introduce_id;
    private ImageView img_subscribe_id;
    private ImageView img_unsubscribe_id;
    /**
     * Id of the user shown, null until refreshData runs; every tap and each success handler reads
     * it.
     */
    private String currentUid;
    protected SPUtil spu = SPUtil.getInstance();
    private Activity mActivity;

    public static TopViewSubscribeDetail instance(Activity activity) {
        return new TopViewSubscribeDetail(activity);
    }

    public TopViewSubscribeDetail(Activity activity) {
        mActivity=activity;
        initView(activity);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_subscribedetail, null);
        tv_title_id = (TextView) rootView.findViewById(R.id.tv_title_id);
        tv_introduce_id = (TextView) rootView.findViewById(R.id.tv_introduce_id);
        img_subscribe_id=(ImageView)rootView.findViewById(R.id.img_subscribe_id);
        img_unsubscribe_id=(ImageView)rootView.findViewById(R.id.img_unsubscribe_id);
        img_unsubscribe_id.setOnClickListener(this);
        img_subscribe_id.setOnClickListener(this);
    }

    /**
     * Must be called with a non-null bean each time the shown user changes; the icons are not
     * touched here and only change when the isFocus reply arrives.
     */
    public void refreshData(FocusUserDetailBean bean) {
        currentUid=bean.getUid();
        tv_title_id.setText(bean.getNickname());
        tv_introduce_id.setText(bean.getDesc());
        isFocus(bean.getUid());//判断是否关注

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This icon is visible when the status is anything but "0", so a tap here unfollows:
            // it sends the removal and posts published=0 without waiting for the reply.
            case R.id.img_subscribe_id://关注  取消
                if(spu.getUser()!=null)
                {
                    LogUtils.i("quxiao ");
                    removeFocusUser(currentUid);
                    PublishEventForPublisher event=new PublishEventForPublisher();
                    event.setUid(currentUid);
                    event.setPublished(0);
                    EventBus.getDefault().post(event);
                }else {
                    PageCtrl.start2LoginActivity(mActivity);
                }
                break;
            // Visible when the status is "0", so a tap here follows and posts published=1 straight
            // away; focusUser posts 0 back if its request fails.
            case R.id.img_unsubscribe_id://关注
                if(spu.getUser()!=null)
                {
                    LogUtils.i("dingyue");
                    focusUser(currentUid);
                    PublishEventForPublisher event=new PublishEventForPublisher();
                    event.setUid(currentUid);
                    event.setPublished(1);
                    EventBus.getDefault().post(event);
                }else {
                    PageCtrl.start2LoginActivity(mActivity);
                }
                break;
        }
    }


    /**
     * 是否关注
     */
    private void isFocus(String focusid) {
        // The device id and focusid are always sent and the uid only for a logged-in user, so a
        // guest's request carries two keys.
        HashMap<String, String> map = new HashMap<>();
        map.put("device", DeviceUtils.getMyUUID(mActivity));
        map.put("focusid", focusid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().isFocusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsfocusUserEntity>() {
                    @Override
                    public void call(IsfocusUserEntity isfocusUserEntity) {
                        // Assumes the reply has non-null data; its status string picks the icon in
                        // setFocusData.
                        setFocusData(isfocusUserEntity.data.getStatus());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /**
     * After a successful follow the state is read again, so the icons follow the server. On error
     * the icons stay as they were and the event posted at the tap is taken back.
     */
    private void focusUser(final String uid) {
        // Builds the same three keys as isFocus; onClick only calls this when a user is logged in,
        // so uid is present there.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(mActivity));
        map.put("focusid", uid);
        Factory.provideHttpService().focusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        // Reads currentUid rather than uid, so if refreshData switched users while
                        // the request ran, the check is for the user now shown.
                        isFocus(currentUid);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("focusUser failed: " + throwable);
                        PublishEventForPublisher event = new PublishEventForPublisher();
                        event.setUid(uid);
                        event.setPublished(0);
                        EventBus.getDefault().post(event);
                    }
                });

    }

    /**
     * Mirrors focusUser for unfollowing: success reads the state again, and on error it posts
     * published=1 to take back the 0 posted at the tap.
     */
    private void removeFocusUser(final String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(mActivity));
        map.put("focusid", uid);
        Factory.provideHttpService().removeFocusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        isFocus(currentUid);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("removeFocusUser failed: " + throwable);
                        PublishEventForPublisher event = new PublishEventForPublisher();
                        event.setUid(uid);
                        event.setPublished(1);
                        EventBus.getDefault().post(event);
                    }
                });

    }
    /**
     * Any status other than "0", null included, counts as followed: "1" shows the unfollow icon
     * and hides the follow one, "0" does the reverse, and "0".equals keeps a null status from
     * throwing.
     */
    private void setFocusData(String status) {//设置关注与否
        LogUtils.i("status-->" + status);
        if("0".equals(status)){
            img_unsubscribe_id.setVisibility(View.VISIBLE);
            img_subscribe_id.setVisibility(View.GONE);
        }else {
            img_unsubscribe_id.setVisibility(View.GONE);
            img_subscribe_id.setVisibility(View.VISIBLE);
        }
    }
}
