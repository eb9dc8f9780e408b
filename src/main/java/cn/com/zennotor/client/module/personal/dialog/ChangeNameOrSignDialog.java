/*
 * A screen-wide dialog pinned to the bottom that edits either the user's nickname (type 0) or
 * personal description (type 1). onCreate calls init, which inflates the layout, shows only the
 * edit box for the chosen type and fills it from the stored user. On confirm, onClick rejects
 * empty text and otherwise hands it to changeName. changeName builds a signed parameter map and
 * sends it to the HTTP service on an IO thread. A response with code "200" caches the returned
 * user, announces the change by broadcast and EventBus event, and closes the dialog; any other
 * code only shows the server message.
 */
package cn.com.zennotor.client.module.personal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.model.event.ChangeNameEvent;
import cn.com.zennotor.client.model.usercenter.UserEntity;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.CipherUtils;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.TUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChangeNameOrSignDialog extends Dialog implements View.OnClickListener {
    TextView changename_cancel;
    @BindView(R.id.changename_title)
    TextView changename_title;
    TextView changename_confirm;
    @BindView(R.id.changname_edit)
    EditText changname_edit;

    // 个人说明
    EditText changint_edit;


    private View view;
    private Activity activity;
    private SPUtil spu;
    /**
     * Selects the mode: 0 edits the nickname, 1 the description; the one-argument constructor
     * leaves it at 0.
     */
    private int type;

    public ChangeNameOrSignDialog(Context context) {
        super(context);
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException here.
        activity = (Activity) context;
        spu = SPUtil.getInstance();
    }

    public ChangeNameOrSignDialog(Context context, int theme, int type) {
        super(context, theme);
        activity = (Activity) context;
        spu = SPUtil.getInstance();
        this.type = type;//type == 0 修改昵称，type == 1 个人介绍
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        /*得到当前屏幕的宽度 */
        WindowManager wm = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
        // The full display width is later written into the window's layout width so the dialog
        // spans the screen.
        int width = wm.getDefaultDisplay().getWidth();
        LogUtils.i("width-->" + width);
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_changename, null);
        setContentView(view);
        changname_edit = (EditText) view.findViewById(R.id.changname_edit);
        changint_edit = (EditText) view.findViewById(R.id.changint_edit);

        if (type == 0) {
            changname_edit.setVisibility(View.VISIBLE);
            changint_edit.setVisibility(View.GONE);
        } else if (type == 1) {
            changint_edit.setVisibility(View.VISIBLE);
            changname_edit.setVisibility(View.GONE);
        }

        changename_title = (TextView) view.findViewById(R.id.changename_title);
        changename_confirm = (TextView) view.findViewById(R.id.changename_confirm);
        changename_cancel = (TextView) view.findViewById(R.id.changename_cancel);
        changename_cancel.setOnClickListener(this);
        changename_confirm.setOnClickListener(this);
        /**
         * 获得窗体的属性
         */
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Gravity and width together pin the dialog to the bottom edge across the whole width.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.END);
        lp.width = width;
        dialogWindow.setAttributes(lp);

        // Prefills only when a user is cached; every type other than 0 takes the description
        // branch here.
        if (spu.getUser() != null) {
            if (type == 0) {
                changename_title.setText("请输入昵称(最多8个字)");
                changname_edit.setText(spu.getUser().getNickname());
            } else {
                changename_title.setText("请输入个人介绍(最多200个字)");
                changint_edit.setText(spu.getUser().getDesc());
            }
        }
    }

    /**
     * Sends str as the nickname when type is 0, otherwise as the description, together with the
     * cached user's uid; getUser() is dereferenced without a check, so a cached user is required.
     */
    public void changeName(String str) {
        Map<String, String> map = new HashMap<>();
        if (type == 0) {
            map.put("nickname", str);
        } else {
            map.put("desc", str);
        }
        map.put("uid", spu.getUser().getUid());
        // The signed text is the fixed prefix followed by key=value pairs with no separators, in
        // field order: for nickname "Tom" and uid 7 it is the prefix plus "nickname=Tomuid=7", and
        // its MD5 goes into the map as "sign".
        StringBuffer sb = new StringBuffer();
        sb.append("YOUR_SIGN_KEY");

        if (type == 0) {
            sb.append("nickname=");
        } else {
            sb.append("desc=");
        }
        sb.append(str);
        sb.append("uid=");
        sb.append(spu.getUser().getUid());
        String sign = CipherUtils.md5(sb.toString());
        map.put("sign", sign);
        // The request runs on an IO thread, and results arrive on the main thread, which the
        // toasts and dismiss in the subscriber rely on.
        Factory.provideHttpService().changeUser(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity searchEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity entity) {
                        // Only the string code "200" counts as success; anything else just shows
                        // entity.msg.
                        if ("200".equals(entity.code)) {
                            TUtils.toast(entity.msg);
                            // The returned user replaces the cached one, so the next prefill shows
                            // the new value.
                            spu.setUser(entity.data);
                            Intent in = new Intent();
                            // The broadcast and the EventBus event let other screens refresh
                            // before the dialog closes.
                            in.setAction("com.hzpd.cms.user");
                            activity.sendBroadcast(in);
                            ChangeNameEvent event = new ChangeNameEvent();
                            event.setNameChange(true);
                            EventBus.getDefault().post(event);
                            dismiss();
                        } else {
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; the dialog stays open and the user sees no
                        // message.
                        LogUtils.i("200-->失败" + throwable.toString());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.changename_cancel:
                dismiss();
                break;
            case R.id.changename_confirm:
                if (type == 0) {
                    String str = changname_edit.getText().toString();
                    // Empty input shows a prompt and sends no request.
                    if (str == null || "".equals(str)) {
                        TUtils.toast("请输入昵称");
                    } else {
                        changeName(str);
                    }
                } else if (type == 1) {
                    String str = changint_edit.getText().toString();
                    if (str == null || "".equals(str)) {
                        TUtils.toast("请输入个人介绍");
                    } else {
                        changeName(str);
                    }
                }

                break;
        }
    }

    /**
     * Only delegates to Dialog.dismiss.
     */
    public void dismiss() {
        super.dismiss();
    }

}
