// Stand-in for ShareSDK's comment service (not served): a plain stand-in, no topic has comments.
package cn.sharesdk.socialization;

import java.util.HashMap;

import cn.sharesdk.framework.Service;

/**
 * The comment service; with no comment server here every topic has a comment count of 0.
 */
public class Socialization extends Service {

    public HashMap<String, Object> getTopicOutline(String topicId) {
        HashMap<String, Object> outline = new HashMap<String, Object>();
        outline.put("comtcount", 0);
        return outline;
    }
}
