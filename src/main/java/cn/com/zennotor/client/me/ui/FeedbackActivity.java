/*
 * Feedback form: onSubmit checks the content, builds a Bundle of username, content, device uuid,
 * type and app version, and hands it to the presenter created in onCreate. The presenter answers
 * through onSubmitResult, which clears the form only when the result's msgid is "1" and shows a
 * failure toast otherwise.
 */
package cn.com.zennotor.client.me.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.core.util.AppUtils;
import cn.com.zennotor.client.core.util.DeviceUtils;
import cn.com.zennotor.client.core.util.ToastUtils;
import cn.com.zennotor.client.me.presenter.FeedbackContract;
import cn.com.zennotor.client.me.presenter.FeedbackPresenterImpl;
import cn.com.zennotor.client.model.ResultBean;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.ui.BaseActivity;

// 意见反馈
public class FeedbackActivity extends BaseActivity implements FeedbackContract.FeedbackView {

    @BindView(R.id.et_user)
    EditText et_user;
    @BindView(R.id.et_content)
    EditText et_content;

    FeedbackContract.FeedbackPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // The presenter gets this view so it can deliver results to onSubmitResult.
        presenter = new FeedbackPresenterImpl(this);
    }

    @Override
    public void onSubmitResult(ResultBean resultBean) {
        // Comparing from the literal sends a null msgid down the failure path instead of throwing.
        if ("1".equals(resultBean.getMsgid())) {
            ToastUtils.show(context, "提交成功");
            clearInputs();
        } else {
            ToastUtils.show(context, R.string.submit_failure);
        }
    }

    private void clearInputs() {
        et_content.setText("");
        et_user.setText("");
    }

    @OnClick(R.id.btn_submit)
    void onSubmit() {
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(context, "意见内容不能为空");
            return;
        }

        String info = et_user.getText().toString();
        // If the contact field is empty, the stored username from UserManager is sent in its
        // place.
        if (TextUtils.isEmpty(info)) {
            info = UserManager.getInstance(context).getUsername();
        }
        Bundle args = new Bundle();
        args.putString("username", info);
        args.putString("content", content);
        args.putString("uuid", DeviceUtils.getUuid());
        // This screen always sends the type "1".
        args.putString("type", "1");
        String appVersion = AppUtils.getVersionName(context);
        args.putString("version", appVersion);
        presenter.submit(args);
    }
}
