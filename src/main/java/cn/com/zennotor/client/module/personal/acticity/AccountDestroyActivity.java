/*
 * Shows the account-cancellation notice in a web view and then cancels the account when the user
 * goes on. If the stored user has no mobile number, a confirm dialog leads to destroyAccount,
 * which sends a signed request. Otherwise PhoneAuthActivity is opened and its result is handled in
 * onActivityResult. Both success paths run the same local logout: platform accounts removed,
 * stored user cleared, push alias deleted, quit broadcast sent, result 0x777 set, and the activity
 * finished. The caller therefore sees one result code whichever route was taken.
 */
package cn.com.zennotor.client.module.personal.acticity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.ToolBarActivityWhite;
import cn.com.zennotor.client.model.usercenter.RealEmptyEntity;
import cn.com.zennotor.client.net.Factory;
import cn.com.zennotor.client.utils.CipherUtils;
import cn.com.zennotor.client.utils.DeviceUtils;
import cn.com.zennotor.client.utils.ParamUtils;
import cn.com.zennotor.client.utils.TUtils;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AccountDestroyActivity extends ToolBarActivityWhite {

    /**
     * Assigned by the generated binding from account_destroy_webview and set back to null by its
     * unbind.
     */
    @BindView(R.id.account_destroy_webview)
    WebView webView;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    @Override
    public int setMyContentView() {
        return R.layout.layout_account_destroy;
    }

    @Override
    public void initView() {
        super.initView();

        // The toolbar stays visible but the base back control is hidden, because this layout's own
        // back_iv_top view is bound to dobackClick.
        setToolBarVisiable(true);
        setBackVisiable(false);

        title_toolbar.setText("注销须知");
        // Uses the immersion bar held by the base class, so it must run after super.initView.
        mImmersionBar.statusBarDarkFont((true));

        initWebview();
    }

    private void initWebview() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setDisplayZoomControls(false);

        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccess(true);

        webSettings.setDomStorageEnabled(true);

        // setMixedContentMode only exists from API 21, so the guard keeps the call off older
        // systems; the value is the platform WebSettings constant.
        if (Build.VERSION.SDK_INT >= 21) {

            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        }

        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);

        // Wide viewport together with overview mode scales the page to the screen width, and
        // single-column layout reflows text to that width.
        webSettings.setUseWideViewPort(true);

        webSettings.setAppCacheEnabled(false);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.loadUrl("http://resource.newsportal.example/files/app/h5/cancel.html");

        // A plain WebViewClient keeps link navigation inside this view instead of handing URLs to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Both the top back icon and the abandon text simply leave through onBackPressed, so no result
     * code is set.
     */
    @OnClick({R.id.back_iv_top, R.id.tv_abandon})
    public void dobackClick(View v) {
        onBackPressed();
    }


    @OnClick(R.id.account_destroy_next)
    public void donextClick() {
        // TextUtils.isEmpty treats a null and an empty mobile alike, and both take the dialog
        // path; spu.getUser() itself must not be null here.
        if (TextUtils.isEmpty(spu.getUser().getMobile())) {
            // "Abandon" only dismisses the dialog; the confirm action dismisses it and then calls
            // destroyAccount.
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity)
                    .setTitle("注销账号")
                    .setMessage("提交成功后，将注销账号，清空账号信息")
                    .addAction("放弃", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction("确认注销", new QMUIDialogAction.ActionListener() {

                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            destroyAccount();
                        }
                    });
            builder.show();
        } else {
            Intent intent = new Intent(activity, PhoneAuthActivity.class);
            // onActivityResult reacts only when this request code comes back paired with result
            // 0x777.
            startActivityForResult(intent, 0x111);
        }

    }

    private void destroyAccount() {

        // The request carries device, a fixed siteid of "1", and uid, plus the sign computed
        // below.
        Map<String, String> map = new HashMap<>();
        map.put("device", DeviceUtils.getMyUUID(this));
        map.put("siteid", "1");
        map.put("uid", spu.getUser().getUid());

        // The sign is the MD5 of the key prefix followed by name=value for each parameter, in the
        // same order and with no separators. For uid 42 the string ends "...siteid=1uid=42". The
        // device value here comes from a second getMyUUID call, so it matches the sent one only if
        // that call returns the same ID both times.
        StringBuffer sb = new StringBuffer();
        sb.append("YOUR_SIGN_KEY");
        sb.append("device=");
        sb.append(DeviceUtils.getMyUUID(this));
        sb.append("siteid=");
        sb.append("1");
        sb.append("uid=");
        sb.append(spu.getUser().getUid());
        String sign = CipherUtils.md5(sb.toString());
        map.put("sign", sign);

        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // the toast, broadcast and finish calls touch the UI safely.
        Factory.provideHttpService().userDestroy(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RealEmptyEntity>() {
                    @Override
                    public void call(RealEmptyEntity userEntity) {
                        // The server message is shown for every response, but only code "200" logs
                        // out; any other code leaves the user on this page.
                        TUtils.toast(userEntity.msg);
                        if ("200".equals(userEntity.code)) {
                            // 注销本地用户信息
                            if (ShareSDK.getPlatformList() != null) {
                                for (Platform pl : ShareSDK.getPlatformList()) {
                                    if (pl.isAuthValid()) {
                                        pl.SSOSetting(true);
                                        pl.removeAccount(true);
                                    }
                                }
                            }
                            // The local user is cleared, then the push alias is deleted with
                            // sequence 1, and the quit action is broadcast to any registered
                            // receivers.
                            spu.setUser(null);
                            JPushInterface.deleteAlias(activity, 1);
                            Intent intent = new Intent();
                            intent.setAction("com.hzpd.cms.quit");
                            activity.sendBroadcast(intent);

                            // 0x777 is the same value this activity checks from PhoneAuthActivity,
                            // so the caller can treat both routes alike.
                            setResult(0x777);
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures only log and toast; local state is untouched
                        // and the page stays open.
                        throwable.printStackTrace();
                        TUtils.toast("网络异常，请稍后重试");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so an unfinished phone check leaves this page open. This branch
        // sends no request itself and only performs the same local logout as destroyAccount's
        // success path.
        if (requestCode == 0x111 && resultCode == 0x777) {
            // 注销本地用户信息
            if (ShareSDK.getPlatformList() != null) {
                for (Platform pl : ShareSDK.getPlatformList()) {
                    if (pl.isAuthValid()) {
                        pl.SSOSetting(true);
                        pl.removeAccount(true);
                    }
                }
            }
            spu.setUser(null);
            JPushInterface.deleteAlias(activity, 1);
            Intent intent = new Intent();
            intent.setAction("com.hzpd.cms.quit");
            activity.sendBroadcast(intent);

            setResult(0x777);
            finish();
        }
    }
}
