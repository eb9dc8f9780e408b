// Stand-in for ShareSDK (not served): the callback a platform reports a share or sign-in to.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Told how a share or a user-info request on a platform ended.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
