/*
 * Feedback screen where the user enters an email and a suggestion. Tapping commit checks that both
 * are non-empty and then posts them through the userSuggest service, showing the returned msg as a
 * toast. Tapping the back layout behaves like the system back key.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.MToolBarActivity;
import cn.com.zennotor.client.model.usercenter.EmptyEntity;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 意见反馈页面
 */
public class UserSuggestActivity extends MToolBarActivity {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.email_user_suggest)
    EditText email_user_suggest;
    @BindView(R.id.content_user_suggest)
    EditText content_user_suggest;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_suggest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping the back row closes this screen the same way the back key does.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        content_user_suggest.setHint("请填写您的宝贵建议");
    }

    @OnClick(R.id.commit_user_suggest)
    public void commit(View view) {
        // Input is trimmed, so text made only of whitespace counts as empty.
        String s_email = email_user_suggest.getText().toString().trim();
        String s_content = content_user_suggest.getText().toString().trim();
        // Content is checked before email, so when both are empty only the content prompt appears.
        if (s_content == null || "".equals(s_content)) {
            TUtils.toast("请输入反馈内容");
            return;
        } else {
            if (s_email == null || "".equals(s_email)) {
                TUtils.toast("请填写您的邮箱");
                return;
            }
        }

        suggest(s_email, s_content);
    }

    /**
     * 用户反馈接口
     */
    private void suggest(String email, String content) {
        // The request always sends siteid "1" together with the email and content. The map is
        // passed through ParamUtils.getRequestParam before the call.
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("Email", email);
        map.put("content", content);
        // The call runs on the io scheduler, and its result is switched to the main thread so the
        // toast is shown on the UI thread.
        Factory.provideHttpService().userSuggest(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity emptyEntity) {
                        // The filter only logs the response code and passes every response on, so
                        // the msg toast shows whatever the code is.
                        LogUtils.e("call: "+emptyEntity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity emptyEntity) {
                        TUtils.toast(emptyEntity.msg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only logged and no toast is shown to the user.
                        LogUtils.e("call: "+throwable.getMessage());
                    }
                });
    }
}
