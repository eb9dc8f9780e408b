package cn.com.zennotor.client.module.version;

/**
 * 版本检测更新回调方法
 */
public interface UpdateVersionListener {
    /**当前版本是否需要更新*/
    void onVersionChecked(boolean isNeedUpdate);

    /**false(点了取消)或者true(点了立即升级)*/
    void onUpdateInfoDialogDismiss(boolean isClickUpdate);

    /**false(点了取消或下载失败)或者true(下载成功)*/
    void onDownLoadDialogDismiss(boolean isDownLoadSuccess);

    /**调用系统安装*/
    void onInstallAPK();
}
