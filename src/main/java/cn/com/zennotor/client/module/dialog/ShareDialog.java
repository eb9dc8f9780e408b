/*
 * Shows a dialog of share targets and, on a tap, passes the title, link, text and image held in
 * its fields to ShareSDK, then dismisses itself and sends an analytics report. The content
 * constructors store those values before calling init(), which inflates the layout, routes every
 * target and the cancel icon to onClick, and shows or hides the QR image according to rtype.
 * onClick picks a path by shareType: 0 sends a link-and-text share through showShare (OnekeyShare)
 * or showShareGIFWechat, and any other value sends an image-only share through showShareImage.
 * Platform callbacks on each path post a result code to one static main-thread handler, which
 * toasts only on success.
 */
package cn.com.zennotor.client.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.module.news.listener.ShareCompletListener;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.MyBFDAgentUtils;
import cn.com.zennotor.client.utils.SPUtil;
import cn.com.zennotor.client.utils.StringUtils;
import cn.com.zennotor.client.utils.TUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

/**
 * The dialog is its own click listener. Every constructor casts the Context to Activity, so
 * passing anything else throws ClassCastException before the layout is built.
 */
public class ShareDialog extends Dialog implements View.OnClickListener{
    private LinearLayout ll_qqhy, ll_qqkj, ll_xlwb, ll_wxhy,ll_wxpyq,ll_wxsc;
    private ImageView iv_cancle;
    // 值为 0 时显示二维码
    private int rtype;
    private String title;
    private String link;
    private String imgurl;
    private String sharelogo;
    private ImageView iv_code;
    private View view;
    private ShareDialog shareDialog;
    /**
     * Result codes posted to the handler by the platform callbacks. onClick also passes
     * SHARE_SUCCESS to the listener. Only SHARE_SUCCESS produces a visible effect in
     * handleMessage.
     */
    private static final int SHARE_SUCCESS = 113;
    private static final int SHARE_FAIL = 112;
    private static final int SHARE_CANCEL = 114;
    private String content;
    /**
     * 0 selects the link-and-text paths in onClick, and any other value selects the image-only
     * path. The one-argument constructor leaves it at 0.
     */
    private int shareType =0;
    private ShareCompletListener listener;
    private SPUtil spu;
    private Activity activity;
    /**
     * Static and bound to the main looper, so SDK callbacks can post codes from any thread and
     * have them handled on the UI thread. It is created in a static context and holds no reference
     * to a dialog instance. SHARE_FAIL and SHARE_CANCEL reach handleMessage but cause nothing.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg){
            if(SHARE_SUCCESS == msg.what){
                TUtils.toast("分享成功");
            }
        }
    };


    public ShareDialog( @NonNull Context context) {
        super(context);
        // Assigned before init(), which needs activity for the window service and the layout
        // inflater.
        activity = (Activity) context;
        init();
    }

    public ShareDialog( @NonNull Context context, @StyleRes int themeResId,String title ,String link ,String imgurl ,int type,String sharelogo) {
        super(context, themeResId);
       activity = (Activity) context;
        this.title = title;
        this.link = link;
        this.imgurl = imgurl;
        // init() reads rtype. The one-argument constructor never sets it, so it keeps the
        // default 0.
        rtype = type;
        this.sharelogo = sharelogo;
        // Same value as rtype, so with this constructor type 0 both shows the QR image and selects
        // the link-and-text share paths.
        shareType = type;
        init();
    }

    public ShareDialog(@NonNull Context context, @StyleRes int themeResId, String title, String content, String link, String imgurl, int type, int shareType) {
        super(context, themeResId);
       activity = (Activity) context;
        this.title = title;
        this.content = content;
        this.link = link;
        this.imgurl = imgurl;
        rtype = type;
        // Here the QR toggle (type) and the share path (shareType) are set independently. content
        // is only set by this constructor, so shares from the others always fall back to the
        // share_desc string.
        this.shareType = shareType;
        init();
    }

    /**
     * The listener receives SHARE_SUCCESS from onClick as soon as a share has been started, not
     * from the platform callbacks.
     */
    public void setOnShareCompletListener(ShareCompletListener listener){
        this.listener = listener;
    }

    public void init() {
        //得到屏幕的宽度
        WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LogUtils.i("width-->"+width);
        // Inflated with a null parent and installed by setContentView below. Each
        // setOnClickListener call depends on its id existing in dialog_share; a missing id gives a
        // NullPointerException.
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        ll_qqhy = (LinearLayout) view.findViewById(R.id.ll_qqhy);//QQ分享
        ll_qqkj = (LinearLayout) view.findViewById(R.id.ll_qqkj);//QQ空间
        ll_xlwb = (LinearLayout) view.findViewById(R.id.ll_xlwb);//新浪微博分享
        ll_wxhy = (LinearLayout) view.findViewById(R.id.ll_wxhy);//微信分享
        ll_wxpyq = (LinearLayout) view.findViewById(R.id.ll_wxpyq);//微信朋友圈分享
        ll_wxsc = (LinearLayout) view.findViewById(R.id.ll_wxsc);//微信收藏分享
        iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);
        iv_code = (ImageView) view.findViewById(R.id.iv_code);


        ll_qqhy.setOnClickListener(this);
        ll_qqkj.setOnClickListener(this);
        ll_xlwb.setOnClickListener(this);
        ll_wxhy.setOnClickListener(this);
        ll_wxpyq.setOnClickListener(this);
        ll_wxsc.setOnClickListener(this);
        iv_cancle.setOnClickListener(this);

        setContentView(view);
        // Runs after setContentView, so the QR image is shown only when this dialog's rtype is
        // 0 at construction time.
        if (rtype == 0) {
            iv_code.setVisibility(View.VISIBLE);
        } else {
            iv_code.setVisibility(View.GONE);
        }
    }

    public void showShareGIFWechat(String type, Context context) {

        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(4);
        params.setTitleUrl(link);
        // Null or empty content falls back to the share_desc resource. For example, a dialog built
        // with the second constructor always sends share_desc as its text.
        if(content != null && !"".equals(content)){
            params.setText(content);
        }else{
            params.setText(context.getResources().getString(R.string.share_desc));
        }
        params.setTitle(title);
        params.setUrl(link);
        // Only imgurl is checked here. Unlike showShare, sharelogo is not a fallback, so an empty
        // imgurl goes straight to the fixed logo URL.
        if (!TextUtils.isEmpty(imgurl)){
            params.setImageUrl(imgurl);
        }else {
            params.setImageUrl("http://wap.newsclient.example/jhxt/Public/app/img/logo/logo.png");
        }
        // If getPlatform returns null, the share is skipped with no callback and no handler
        // message. onClick still reports success to the listener and dismisses the dialog.
        Platform sharePlatform = ShareSDK.getPlatform(type);
        if (sharePlatform != null) {
            sharePlatform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    handler.sendEmptyMessage(SHARE_FAIL);
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    handler.sendEmptyMessage(SHARE_SUCCESS);
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    handler.sendEmptyMessage(SHARE_CANCEL);
                }
            }); // 设置分享事件回调
            // 执行图文分享
            sharePlatform.share(params);
        }


    }

    public void showShare(String platform, Context context) {
        // Any exception while building or showing the share is caught here and shown as a failure
        // toast, so onClick's own catch never sees it.
        try{
            final OnekeyShare oks = new OnekeyShare();

            // Image priority is imgurl, then sharelogo (set only by the second constructor), then
            // the fixed logo URL. The identical choice below repeats this one, so the final image
            // is the same.
            if (!StringUtils.isEmpty(imgurl)){
                oks.setImageUrl(imgurl);
            }else if (!StringUtils.isEmpty(sharelogo)){
                oks.setImageUrl(sharelogo);
            }else {
                oks.setImageUrl("http://wap.newsclient.example/jhxt/Public/app/img/logo/logo.png");
            }
            LogUtils.i("link-->"+link);
            LogUtils.i("img-->"+imgurl);
            LogUtils.i("title-->"+title);
            LogUtils.i("content-->"+content);
            LogUtils.i("type-->"+platform);
            // The link fills the title URL, URL and site URL, and the title doubles as the site
            // name, so every target receives the same link.
            oks.setTitleUrl(link);
            // text是分享文本，所有平台都需要这个字段
            if(content != null && !"".equals(content)){
                oks.setText(content);
            }else{
                oks.setText(context.getResources().getString(R.string.share_desc));
            }
            oks.setTitle(title);
            oks.setUrl(link);
            if (!StringUtils.isEmpty(imgurl)){
                oks.setImageUrl(imgurl);
            }else if (!StringUtils.isEmpty(sharelogo)){
                oks.setImageUrl(sharelogo);
            }else {
                oks.setImageUrl("http://wap.newsclient.example/jhxt/Public/app/img/logo/logo.png");
            }
            oks.setPlatform(platform);
            oks.setSite(title);
            oks.setSiteUrl(link);
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    handler.sendEmptyMessage(SHARE_FAIL);
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    handler.sendEmptyMessage(SHARE_SUCCESS);
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    handler.sendEmptyMessage(SHARE_CANCEL);
                }
            });
            // 关闭sso授权
            oks.disableSSOWhenAuthorize();
            // 启动分享GUI
            oks.show(context);
        }catch (Exception e){
            TUtils.toast("分享失败，请稍后重试");
            LogUtils.e(e.getMessage());
        }


    }

    /**
     * Builds the same params as showShareGIFWechat but sets no action listener, so this path posts
     * no result code to the handler.
     */
    public void showShareFavorite(String type, Context context) {

        Platform.ShareParams params = new Platform.ShareParams();
        BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        params.setShareType(4);
        params.setTitleUrl(link);
        if(content != null && !"".equals(content)){
            params.setText(content);
        }else{
            params.setText(context.getResources().getString(R.string.share_desc));
        }
        params.setTitle(title);
        params.setUrl(link);
        if (!TextUtils.isEmpty(imgurl)){
            params.setImageUrl(imgurl);
        }else {
            params.setImageUrl("http://wap.newsclient.example/jhxt/Public/app/img/logo/logo.png");
        }
        Platform sharePlatform = ShareSDK.getPlatform(type);
        // 执行图文分享
        sharePlatform.share(params);
    }

    @Override
    public void onClick(View view) {
        try{
            // Stays empty for the cancel icon and for unknown ids, and an empty value is what
            // skips the analytics report below.
            String platform = "";
            switch (view.getId()) {
                case R.id.ll_qqhy://qq 3
                    platform = "3";
                    // For the QQ targets and SinaWeibo, shareType 0 goes through OnekeyShare via
                    // showShare; otherwise an image-only share is used.
                    if (shareType == 0){
                        showShare(QQ.NAME, activity);
                    }else{
                        showShareImage(QQ.NAME);
                    }
                    // SHARE_SUCCESS is reported before any platform result arrives, even if the
                    // share later fails or is cancelled. Every share target below does the same.
                    if(listener != null){
                        listener.complet(SHARE_SUCCESS);
                    }
                    dismiss();
                    break;
                case R.id.ll_wxhy://微信 1
                    platform = "1";
                    if (shareType == 0) {
                        // The Wechat, WechatMoments and WechatFavorite targets use
                        // showShareGIFWechat, which builds Platform.ShareParams directly instead
                        // of going through OnekeyShare.
                        showShareGIFWechat(Wechat.NAME, activity);
                    } else {
                        showShareImage(Wechat.NAME);
                    }

                    if(listener != null){
                        listener.complet(SHARE_SUCCESS);
                    }
                    dismiss();
                    break;
                case R.id.ll_wxpyq://微信朋友圈 2
                    platform = "2";
                    if (shareType == 0) {
                        showShareGIFWechat(WechatMoments.NAME, activity);
                    } else {
                        showShareImage(WechatMoments.NAME);
                    }

                    if(listener != null){
                        listener.complet(SHARE_SUCCESS);
                    }
                    dismiss();
                    break;
                case R.id.ll_wxsc://微信收藏 5
                    platform = "5";
                    LogUtils.i("name-->" + WechatFavorite.NAME);
                    if (shareType == 0) {
                        showShareGIFWechat(WechatFavorite.NAME, activity);
                    } else {
                        showShareImage(WechatFavorite.NAME);
                    }
                    if(listener != null){
                        listener.complet(SHARE_SUCCESS);
                    }
                    dismiss();
                    break;
                case R.id.ll_qqkj://QQ 空间 5
                    // Uses the report code "5", the same as ll_wxsc, so the analytics map cannot
                    // tell these two targets apart.
                    platform = "5";
                    if (shareType == 0) {
                        showShare(QZone.NAME, activity);
                    } else {
                        showShareImage(QZone.NAME);
                    }
                    if(listener != null){
                        listener.complet(SHARE_SUCCESS);
                    }
                    dismiss();
                    break;
                case R.id.ll_xlwb://微博 4
                    platform = "4";
                    if (shareType == 0) {
                        showShare(SinaWeibo.NAME, activity);
                    } else {
                        showShareImage(SinaWeibo.NAME);
                    }
                    if(listener != null){
                        listener.complet(SHARE_SUCCESS);
                    }
                    dismiss();
                    break;
                // Cancel only dismisses. platform stays empty, so no report is sent.
                case R.id.iv_cancle:
                    dismiss();
                    break;
            }

            if (!TextUtils.isEmpty(platform)) {
                Map<String, Object> maps = new HashMap<String, Object>();
                // title is set to "" in the field itself, so later shares from this dialog also
                // use the empty string instead of null.
                if (title == null) {
                    title = "";
                }
                maps.put("name", title);
                // uid is added only when a user is stored. Otherwise the report carries just name,
                // platform and ep.
                if (SPUtil.getInstance().getUser() != null){
                    maps.put("uid", SPUtil.getInstance().getUser().getUid());
                }
                maps.put("platform", platform);
                // ep is the link as stored and may be null, which HashMap accepts.
                maps.put("ep", link);
                MyBFDAgentUtils.reportAction(activity, "Share", maps);
            }
        }catch (Exception e){
            LogUtils.e(e.getMessage());
            TUtils.toast("分享失败，请稍后重试");
        }


    }

    /**分享图片*/
    private void showShareImage(String name){

        Platform.ShareParams params = new Platform.ShareParams();
        // Only the image is set, plus the link for SinaWeibo. Title and text are never sent on
        // this path, whatever the constructor stored.
        params.setShareType(Platform.SHARE_IMAGE);
        if (TextUtils.isEmpty(imgurl)){
            params.setImageUrl("http://wap.newsclient.example/jhxt/Public/app/img/logo/logo.png");
        }else {
            params.setImageUrl(imgurl);
        }

        // name always comes from a platform NAME constant in onClick, so calling equals on it is
        // never done on null.
        if (name.equals(SinaWeibo.NAME)){
            params.setUrl(link);
        }
        Platform sharePlatform = ShareSDK.getPlatform(name);
        if (sharePlatform != null) {
            sharePlatform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    handler.sendEmptyMessage(SHARE_FAIL);
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    handler.sendEmptyMessage(SHARE_SUCCESS);
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    handler.sendEmptyMessage(SHARE_CANCEL);
                }
            }); // 设置分享事件回调
            // 执行图片分享
            sharePlatform.share(params);
        }



    }

    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacks(null);
    }
}
