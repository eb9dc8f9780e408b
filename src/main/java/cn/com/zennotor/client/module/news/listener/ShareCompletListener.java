/*
 * Callback for share completion that receives the result as an int state code.
 */
package cn.com.zennotor.client.module.news.listener;

public interface ShareCompletListener {

    /**
     * 分享完成监听
     * @param state
     */
    void complet(int state);
}
