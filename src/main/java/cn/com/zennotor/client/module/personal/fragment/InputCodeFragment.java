/*
 * Shows whether the current user or device has already been invited, and otherwise lets them
 * submit an invite code. On view setup it posts the user id, when a user is present, and a device
 * id to the isinvited service. On the main thread it then switches the layout between two states:
 * an input box with a submit button, or a panel with the returned user's avatar, name and time.
 * Submitting a non-blank code posts the same identity fields plus the code and a site id to
 * submitcode, and a 200 reply moves the screen to the panel.
 */
package cn.com.zennotor.client.module.personal.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseFragment;
import cn.com.zennotor.client.custorm.CircleImageView;
import cn.com.zennotor.client.model.usercenter.IsInvitedBean;
import cn.com.zennotor.client.model.usercenter.IsInvitedEntity;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.TUtils;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InputCodeFragment extends BaseFragment {

    @BindView(R.id.inputcodeet)
    EditText inputcode;

    @BindView(R.id.inputsubmit)
    Button submit;

    @BindView(R.id.invitedrl)
    RelativeLayout invitedrl;

    @BindView(R.id.invited_rl)
    RelativeLayout invited_user;
    @BindView(R.id.invited_img)
    CircleImageView invited_img;

    @BindView(R.id.invited_name)
    TextView invited_name;

    @BindView(R.id.invited_time)
    TextView invited_time;


    public static InputCodeFragment newInstance() {
        InputCodeFragment fragment = new InputCodeFragment();
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_inputcode;
    }

    @Override
    public void initView() {
        // Queries the invite state as soon as the views exist, so the screen opens in whichever
        // state the server reports.
        getInviteState();
    }

    //1.判断邀请状态
    // flag为1：已填写，显示邀请人信息
    // 其他：未填写邀请码，显示输入页面
    private void getInviteState() {
        Map<String, String> map = new HashMap<>();
        // uid is sent only when a user is stored; without one the request carries only the device
        // id.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));

        // The request runs on the io scheduler and results are delivered on the main thread,
        // because the callbacks change view visibility and text.
        Factory.provideHttpService().isinvited(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsInvitedEntity, Boolean>() {
                    @Override
                    public Boolean call(IsInvitedEntity myInviteEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsInvitedEntity>() {
                    @Override
                    public void call(IsInvitedEntity myInviteEntity) {
                        LogUtils.e("code--" + myInviteEntity.code);
                        // Only code 200 reads the payload, and its first data element decides the
                        // state: flag "1" shows the invited panel and any other flag shows the
                        // input form. Code 209 also shows the input form, and any other code
                        // leaves the views unchanged.
                        if ("200".equals(myInviteEntity.code)) {
                            IsInvitedBean isInvitedBean = myInviteEntity.data.get(0);
                            if (isInvitedBean.getFlag().equals("1")) {
                                showInvitedStatus(isInvitedBean);
                            } else {
                                showNotInvitedStatus();
                            }
                        } else if ("209".equals(myInviteEntity.code)) {
                            showNotInvitedStatus();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request falls back to the input form, so the user can still
                        // enter a code.
                        showNotInvitedStatus();
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

    private void showNotInvitedStatus() {
        // Any exception while switching visibility is printed and swallowed, so it never
        // propagates out of the subscriber callbacks that call this method.
        try {
            inputcode.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
            invitedrl.setVisibility(View.GONE);
            invited_user.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInvitedStatus(IsInvitedBean isInvitedBean) {
        inputcode.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
        invitedrl.setVisibility(View.VISIBLE);
        invited_user.setVisibility(View.VISIBLE);
        // Glide loads the avatar into the round image view using the host activity, while name and
        // time are shown as the returned strings.
        Glide.with(activity).load(isInvitedBean.getAvatar_path()).into(invited_img);
        invited_name.setText(isInvitedBean.getUsername());
        invited_time.setText(isInvitedBean.getCreate_time());
    }

    @Override
    public void initData() {

    }


    //提交邀请码
    @OnClick({R.id.inputsubmit})
    public void dosubmit() {
        // Trimming first means a code made only of spaces counts as empty and shows the prompt
        // instead of sending a request.
        String code = inputcode.getText().toString().trim();
        if (code.equals("")) {
            TUtils.toast("请输入邀请码再试");
        } else {
            getInvite(code);
        }
    }

    //提交邀请码
    private void getInvite(String code) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("invitcode", code);
        // siteid is fixed at "1" for every submission.
        map.put("siteid", "1");

        Factory.provideHttpService().submitcode(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsInvitedEntity, Boolean>() {
                    @Override
                    public Boolean call(IsInvitedEntity myInviteEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsInvitedEntity>() {
                    @Override
                    public void call(IsInvitedEntity myInviteEntity) {
                        LogUtils.e("code--" + myInviteEntity.code);
                        // Unlike the state query, any non-200 reply shows the server's msg as a
                        // toast. Code 209 also resets to the input form, and other codes leave the
                        // form as it is.
                        if ("200".equals(myInviteEntity.code)) {
                            IsInvitedBean isInvitedBean = myInviteEntity.data.get(0);
                            showInvitedStatus(isInvitedBean);
                        } else {
                            TUtils.toast(myInviteEntity.msg);
                            if ("209".equals(myInviteEntity.code)) {
                                showNotInvitedStatus();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showNotInvitedStatus();
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }


}
