// Stand-in for ShareSDK (not served): the registry of the platforms the app names.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Looks platforms up by name; one instance per platform. An unknown name gives null.
 */
public class ShareSDK {

    private static Map<String, Platform> platforms;
    private static final Map<Class<?>, Service> services = new HashMap<Class<?>, Service>();

    /** Starts the SDK; nothing is sent anywhere here. */
    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    /** Makes one instance of the service, looked up later with getService. */
    public static synchronized void registerService(Class<? extends Service> service) {
        if (!services.containsKey(service)) {
            try {
                services.put(service, service.newInstance());
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    public static synchronized Service getService(Class<? extends Service> service) {
        return services.get(service);
    }

    private static synchronized Map<String, Platform> platforms() {
        if (platforms == null) {
            platforms = new LinkedHashMap<String, Platform>();
            platforms.put(Wechat.NAME, new Wechat());
            platforms.put(WechatMoments.NAME, new WechatMoments());
            platforms.put(WechatFavorite.NAME, new WechatFavorite());
            platforms.put(QQ.NAME, new QQ());
            platforms.put(QZone.NAME, new QZone());
            platforms.put(SinaWeibo.NAME, new SinaWeibo());
        }
        return platforms;
    }

    public static Platform getPlatform(String name) {
        return platforms().get(name);
    }

    public static Platform[] getPlatformList() {
        return platforms().values().toArray(new Platform[0]);
    }
}
