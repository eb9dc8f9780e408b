/*
 * Click callback with the clicked object and its position; VersionCheck treats position -1 as the
 * cancel button.
 */
package cn.com.zennotor.client.module.version;

public interface OnItemClickListener {
    /** 条目点击监听 */
    void onItemClick(Object o, int position);
}
