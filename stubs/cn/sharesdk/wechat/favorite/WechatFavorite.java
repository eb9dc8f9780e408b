// Stand-in for ShareSDK (not served): the WeChat favourites platform; sends nothing.
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

/**
 * The WeChat favourites platform, known by NAME.
 */
public class WechatFavorite extends Platform {

    public static final String NAME = "WechatFavorite";

    public WechatFavorite() {
        super(NAME);
    }
}
