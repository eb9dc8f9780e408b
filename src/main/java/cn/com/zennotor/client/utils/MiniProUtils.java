package cn.com.zennotor.client.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MiniProUtils {

    public static void gotoMiniPro(Context context, String path, final ParseUrl parseUrl) {
        Uri uri = Uri.parse(path);
        String username = uri.getQueryParameter("username");
        LogUtils.e("username:" + username);
        String path1 = uri.getQueryParameter("path");
        LogUtils.e("path:" + path1);
        String imgurl = uri.getQueryParameter("image");
        // The image callback runs only when the image parameter is non-empty and a callback was
        // given.
        if (!TextUtils.isEmpty(imgurl) && parseUrl != null)
            parseUrl.loadimg(imgurl);
        String appid = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username; // 填小程序原始id
        req.path = path1;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Always requests the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Receives the image URL pulled from the link before the launch request is sent.
     */
    public static abstract class ParseUrl {
        public abstract void loadimg(String str);

    }
}
