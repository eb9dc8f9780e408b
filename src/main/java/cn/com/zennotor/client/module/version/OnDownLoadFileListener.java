/*
 * Callbacks for a file download: start, completion with a success flag, and progress as a value
 * against its maximum.
 */
package cn.com.zennotor.client.module.version;

/**
 * 下载文件监听
 */

public interface OnDownLoadFileListener {
    void onStartDownLoad();
    void onDownLoadFile(boolean success);
    void onDownLoadFileProgress(long progressValue, long maxProgressValue);
}
