// Stand-in for ShareSDK (not served): the QQ Zone platform; sends nothing.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

/**
 * The QQ Zone platform, known by NAME.
 */
public class QZone extends Platform {

    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
