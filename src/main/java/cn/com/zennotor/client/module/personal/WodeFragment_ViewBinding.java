/*
 * Connects a WodeFragment to the views of its layout. Each required view is looked up by id, cast
 * and stored in the fragment's fields, and clickable views get debouncing listeners that forward
 * to the fragment's Click, QianDao, Set or ThirdLogin. Each view that gets a listener is also kept
 * in a private field here, so unbind can detach it later. Binding runs once in the constructor on
 * the UI thread. unbind reverses it: it clears the fragment's view fields and all listeners, and
 * may run only once per binding.
 */
package cn.com.zennotor.client.module.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zennotor.client.R;

public class WodeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets this to null, which is how a second unbind is detected.
     */
    private WodeFragment target;

    @UiThread
    public WodeFragment_ViewBinding(WodeFragment target, View source) {
        this.target = target;

        // Reused as a scratch slot for every lookup that also needs a click listener.
        View view;
        // findRequiredView throws if source has no view with this id, and the description string
        // names the field and handler in the error message.
        view = Utils.findRequiredView(source, R.id.photo_usercenter_main, "field 'photo_usercenter_main' and method 'Click'");
        // castView checks the view's class; a view of another type in the layout throws here
        // instead of failing later in the fragment.
        target.photo_usercenter_main = Utils.castView(view, R.id.photo_usercenter_main, "field 'photo_usercenter_main'", ImageView.class);
        photoUsercenterMainView = view;
        // The debouncing listener drops further clicks until a reset posted to the main thread
        // runs, so a quick double tap calls target.Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // Views that only need a field reference use findRequiredViewAsType, which does the lookup
        // and cast together and attaches no listener.
        target.name_usercenter_main = Utils.findRequiredViewAsType(source, R.id.name_usercenter_main, "field 'name_usercenter_main'", TextView.class);
        target.name_1_usercenter_main = Utils.findRequiredViewAsType(source, R.id.name_1_usercenter_main, "field 'name_1_usercenter_main'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dingyue_usercenter_main, "field 'dingyue_usercenter_main' and method 'Click'");
        target.dingyue_usercenter_main = Utils.castView(view, R.id.dingyue_usercenter_main, "field 'dingyue_usercenter_main'", RelativeLayout.class);
        dingyueUsercenterMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collection_usercenter_main, "field 'collection_usercenter_main' and method 'Click'");
        target.collection_usercenter_main = Utils.castView(view, R.id.collection_usercenter_main, "field 'collection_usercenter_main'", RelativeLayout.class);
        collectionUsercenterMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // The check-in view goes to QianDao rather than the shared Click handler.
        view = Utils.findRequiredView(source, R.id.qiandao_user_main, "field 'qiandao_user_main' and method 'QianDao'");
        target.qiandao_user_main = Utils.castView(view, R.id.qiandao_user_main, "field 'qiandao_user_main'", TextView.class);
        qiandaoUserMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.QianDao(p0);
            }
        });
        // The id desc_usercenter_main maps to the field Desc_usercenter_main; the field name must
        // match the fragment's field exactly.
        target.Desc_usercenter_main = Utils.findRequiredViewAsType(source, R.id.desc_usercenter_main, "field 'Desc_usercenter_main'", TextView.class);
        target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
        target.name_root = Utils.findRequiredViewAsType(source, R.id.name_root, "field 'name_root'", LinearLayout.class);

        target.shiming_tv=Utils.findRequiredViewAsType(source, R.id.shiming_tv, "field 'shiming_tv'", TextView.class);
        target.renzheng_iv=Utils.findRequiredViewAsType(source, R.id.renzheng_iv, "field 'renzheng_iv'", ImageView.class);
        target.renzheng_root=Utils.findRequiredViewAsType(source, R.id.renzheng_root, "field 'renzheng_root'", LinearLayout.class);

        // For a ToggleButton the click listener runs after the button has flipped its checked
        // state, so Click sees the new value from isChecked.
        view = Utils.findRequiredView(source, R.id.togglebutton_huyan, "field 'toggleButton_huyan' and method 'Click'");
        target.toggleButton_huyan = Utils.castView(view, R.id.togglebutton_huyan, "field 'toggleButton_huyan'", ToggleButton.class);
        togglebuttonHuyanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yth_root, "field 'yth_root' and method 'Click'");
        target.yth_root = Utils.castView(view, R.id.yth_root, "field 'yth_root'", LinearLayout.class);
        ythRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.yth_status = Utils.findRequiredViewAsType(source, R.id.yth_status, "field 'yth_status'", ImageView.class);
        target.yth_text = Utils.findRequiredViewAsType(source, R.id.yth_text, "field 'yth_text'", TextView.class);
        // From here on the views are not stored in fragment fields; they are kept only in this
        // class so unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.set_my, "method 'Set'");
        setMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Set(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_baoliao_id, "method 'Click'");
        rlBaoliaoIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_active_id, "method 'Click'");
        rlActiveIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // Many entries share the Click handler, so Click must tell them apart by the id of the
        // view it receives.
        view = Utils.findRequiredView(source, R.id.login_usercenter_main, "method 'Click'");
        loginUsercenterMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_usercenter_main, "method 'Click'");
        shareUsercenterMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_usercenter_main, "method 'Click'");
        inviteUsercenterMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.saoyisao_usercenter_main, "method 'Click'");
        saoyisaoUsercenterMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.history_usercenter_main, "method 'Click'");
        historyUsercenterMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_usercenter_main, "method 'Click'");
        messageUsercenterMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fankui_set_activity, "method 'Click'");
        fankuiSetActivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'Click'");
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_baoliao, "method 'Click'");
        llBaoliaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mbaoliao, "method 'Click'");
        llMbaoliaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_circle_id, "method 'Click'");
        rlCircleIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.health_usercenter_main, "method 'Click'");
        healthUsercenterMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // The QQ, Weibo and WeChat buttons all call ThirdLogin, which has to branch on p0's id to
        // know which provider was tapped.
        view = Utils.findRequiredView(source, R.id.login_qq, "method 'ThirdLogin'");
        loginQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ThirdLogin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_weibo, "method 'ThirdLogin'");
        loginWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ThirdLogin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_weixin, "method 'ThirdLogin'");
        loginWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ThirdLogin(p0);
            }
        });

    }

    /**
     * Must be called only once, after the fragment's view is no longer used; bound fields are null
     * afterwards.
     */
    @Override
    @CallSuper
    public void unbind() {
        WodeFragment target = this.target;
        // A second call finds target already null and throws instead of unbinding again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fragment fields, so any reentrant or repeated unbind fails
        // at the check above.
        this.target = null;

        // Nulling the fragment's view fields drops its references to the destroyed view tree; code
        // that reads these fields after unbind gets null.
        target.photo_usercenter_main = null;
        target.name_usercenter_main = null;
        target.name_1_usercenter_main = null;
        target.dingyue_usercenter_main = null;
        target.collection_usercenter_main = null;
        target.qiandao_user_main = null;
        target.Desc_usercenter_main = null;
        target.ll_login = null;
        target.name_root = null;
        target.shiming_tv = null;
        target.renzheng_iv = null;
        target.renzheng_root = null;
        target.toggleButton_huyan = null;
        target.yth_root = null;
        target.yth_status = null;
        target.yth_text = null;

        // Each anonymous listener captured target, so removing the listeners breaks the link from
        // the views back to the fragment.
        photoUsercenterMainView.setOnClickListener(null);
        photoUsercenterMainView = null;
        dingyueUsercenterMainView.setOnClickListener(null);
        dingyueUsercenterMainView = null;
        collectionUsercenterMainView.setOnClickListener(null);
        collectionUsercenterMainView = null;
        qiandaoUserMainView.setOnClickListener(null);
        qiandaoUserMainView = null;
        togglebuttonHuyanView.setOnClickListener(null);
        togglebuttonHuyanView = null;
        ythRootView.setOnClickListener(null);
        ythRootView = null;
        setMyView.setOnClickListener(null);
        setMyView = null;
        rlBaoliaoIdView.setOnClickListener(null);
        rlBaoliaoIdView = null;
        rlActiveIdView.setOnClickListener(null);
        rlActiveIdView = null;
        loginUsercenterMainView.setOnClickListener(null);
        loginUsercenterMainView = null;
        shareUsercenterMainView.setOnClickListener(null);
        shareUsercenterMainView = null;
        inviteUsercenterMainView.setOnClickListener(null);
        inviteUsercenterMainView = null;
        saoyisaoUsercenterMainView.setOnClickListener(null);
        saoyisaoUsercenterMainView = null;
        historyUsercenterMainView.setOnClickListener(null);
        historyUsercenterMainView = null;
        messageUsercenterMainView.setOnClickListener(null);
        messageUsercenterMainView = null;
        fankuiSetActivityView.setOnClickListener(null);
        fankuiSetActivityView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        llBaoliaoView.setOnClickListener(null);
        llBaoliaoView = null;
        llMbaoliaoView.setOnClickListener(null);
        llMbaoliaoView = null;
        rlCircleIdView.setOnClickListener(null);
        rlCircleIdView = null;
        healthUsercenterMainView.setOnClickListener(null);
        healthUsercenterMainView = null;
        loginQqView.setOnClickListener(null);
        loginQqView = null;
        loginWeiboView.setOnClickListener(null);
        loginWeiboView = null;
        loginWeixinView.setOnClickListener(null);
        loginWeixinView = null;
    }

    /**
     * One field per view that received a click listener, 24 in all; each is set in the constructor
     * and set to null in unbind.
     */
    private View photoUsercenterMainView;
    private View dingyueUsercenterMainView;
    private View collectionUsercenterMainView;
    private View qiandaoUserMainView;
    private View togglebuttonHuyanView;
    private View ythRootView;
    private View setMyView;
    private View rlBaoliaoIdView;
    private View rlActiveIdView;
    private View loginUsercenterMainView;
    private View shareUsercenterMainView;
    private View inviteUsercenterMainView;
    private View saoyisaoUsercenterMainView;
    private View historyUsercenterMainView;
    private View messageUsercenterMainView;
    private View fankuiSetActivityView;
    private View tvLoginView;
    private View llBaoliaoView;
    private View llMbaoliaoView;
    private View rlCircleIdView;
    private View healthUsercenterMainView;
    private View loginQqView;
    private View loginWeiboView;
    private View loginWeixinView;
}
