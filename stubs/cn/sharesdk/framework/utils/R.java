// Stand-in for ShareSDK's utils (not served): text helpers of the SDK.
package cn.sharesdk.framework.utils;

public class R {

    /**
     * The text cut to count words, a word being one wide (CJK) character or two narrow ones.
     */
    public static String toWordText(String text, int count) {
        int halves = 0;
        for (int i = 0; i < text.length(); i++) {
            halves += text.charAt(i) < 0x80 ? 1 : 2;
            if (halves > count * 2) {
                return text.substring(0, i);
            }
        }
        return text;
    }
}
