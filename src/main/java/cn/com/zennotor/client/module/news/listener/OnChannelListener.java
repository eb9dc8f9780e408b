package cn.com.zennotor.client.module.news.listener;

public interface OnChannelListener {
    /**
     * item拖动交换
     *
     * @param starPos
     * @param endPos
     */
    void onItemMove(int starPos, int endPos);

    /**
     * 移动到我的频道
     * @param starPos
     * @param endPos
     */
    void onMoveToMyChannel(int starPos, int endPos);

    /**
     * 移动到其他频道
     * @param starPos
     * @param endPos
     */
    void onMoveToOtherChannel(int starPos, int endPos);
}
