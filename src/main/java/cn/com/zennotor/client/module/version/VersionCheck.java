/*
 * Compares the installed version code with the server's VersionBean and drives the update flow
 * through dialogs. The constructor computes isNeedUpdate and clears the download path, then
 * beginCheckVersion shows the update dialog or a toast and tells the listener the result.
 * Confirming an .apk URL opens a progress dialog and starts MyTask, which streams the file to the
 * cache path, checks its package name and signature, and launches the system installer. Other URLs
 * go out as a VIEW intent. The boolean flags are shared by the dialog callbacks and the worker
 * thread and decide what each dismiss callback reports.
 */
package cn.com.zennotor.client.module.version;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.AlertView;
import cn.com.zennotor.client.model.version.VersionBean;
import cn.com.zennotor.client.utils.LogUtils;
import cn.com.zennotor.client.utils.TUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Arrays;

/**
 * The Activity supplies the package manager, cache directory, inflater, dialogs and intents, so it
 * has to outlive the whole flow.
 */
public class VersionCheck {
    /**服务器提供的字段*/
    private VersionBean mVersionBean;
    private Activity mActivity;
    private LayoutInflater mLayoutInflater;

    /**
     * Stays 0 when the package lookup fails, so any positive server version then counts as newer.
     */
    private int mLocalVersionCode;
    private AlertView mAlertView;
    private AlertView mDownloadAlertView;
    private ProgressBar mProgressBar;
    private TextView mDownloadPercentage;
    private TextView mDownloadSize;
    private boolean mIsClickDownLoadButton;//true(下载),false(取消)
    private boolean mIsDownLoadSuccess;//true(下载成功),false(取消或下载失败)
    private boolean mIsDownLoadCancel;//true(下载已取消),下载完成后据此决定是否安装

    /**
     * Chunk size for each read in the download loop: 10 KB.
     */
    private static final int BUFFER_SIZE = 10 * 1024;
    private MyTask myTask;
    /**
     * Any file already at this path is deleted when it is computed, so a leftover download from an
     * earlier run is not reused.
     */
    private String mFilePath;

    /**监听更新事件*/
    private UpdateVersionListener mUpdateVersionListener;

    /**
     *
     * @param updateVersionListener 回调方法
     */
    public VersionCheck(Activity activity,VersionBean versionBean,
                        UpdateVersionListener updateVersionListener) {
        this.mActivity = activity;
        this.mVersionBean=versionBean;
        // Must come after mActivity is set, because the path is built from its external cache
        // directory.
        mFilePath = getLocalFilePath();
        mUpdateVersionListener = updateVersionListener;
        // Runs before any caller can reach beginCheckVersion, so isNeedUpdate is filled in by
        // then. A null bean leaves it unset.
        changeToUpdateInfo();
        // Used only by showDownloadingDialog to inflate the progress layout.
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 与服务器版本比较，判断是否需要更新
     */
    private void changeToUpdateInfo(){

        if (mVersionBean != null) {
            mLocalVersionCode = getVersionCode();
            int serviceVersionCode = mVersionBean.getVersion();
            // The comparison is strict, so equal codes mean no update: local 12 with server 13
            // gives true, and local 13 with server 13 gives false.
            mVersionBean.isNeedUpdate = mLocalVersionCode < serviceVersionCode;
        }
    }

    public void beginCheckVersion() {
        // With a null bean, no dialog, toast or listener call happens.
        if (mVersionBean!= null) {
            if (mVersionBean.isNeedUpdate) {
                showUpdateDialog();
            } else {
                TUtils.toast("当前已是最新版本");
            }
            // The listener still gets the result when showUpdateDialog returned early for a
            // finishing Activity.
            if (mUpdateVersionListener != null) {
                mUpdateVersionListener.onVersionChecked(mVersionBean.isNeedUpdate);
            }
        }
    }

    /**
     * 检查更新
     */
    private void showUpdateDialog() {
        // Avoids opening a dialog on an Activity that is going away.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Kept in a field so the click handler below can dismiss it.
        mAlertView = new AlertView("检查更新", mVersionBean.description, "稍后再说", "立即升级", mActivity, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // -1为取消，其他为立即升级
                LogUtils.i("position-->"+position);
                // Confirm downloads an .apk address here, to install it after the signature
                // check; any other address opens in whichever app handles VIEW.
                if(position != -1){
                    // Set before dismissing, so the value is in place when the dismiss listener
                    // reads it.
                    mIsClickDownLoadButton = true;
                    mAlertView.dismiss();
                    // A URL ending in ".apk" is downloaded in the app. One ending in ".apk?v=2"
                    // does not match and goes to the VIEW intent instead.
                    if (mVersionBean.url.endsWith(".apk")) {
                        showDownloadingDialog();
                        // A new task each time, since an AsyncTask instance can be executed only
                        // once.
                        myTask = new MyTask();
                        myTask.execute(mVersionBean.url);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(mVersionBean.url);
                    intent.setData(content_url);
                    mActivity.startActivity(intent);
                }else {
                    // On the first dialog myTask is still null. Otherwise this cancels a task left
                    // from an earlier confirm, interrupting its thread.
                    if (myTask != null) {
                        myTask.cancel(true);
                    }
                    mIsClickDownLoadButton = false;
                }
            }
        });

        // Reports mIsClickDownLoadButton, so the click handler has to set it before the dialog
        // goes away.
        mAlertView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (mUpdateVersionListener != null) {
                    mUpdateVersionListener.onUpdateInfoDialogDismiss(mIsClickDownLoadButton);
                }
            }
        });
        mAlertView.setCancelable(false);
        mAlertView.show();
    }

    /**
     * 安装APK
     */
    private void installApk(File file) {
        // Marked successful before the installer starts, so the download dialog's dismiss callback
        // reports true once onPostExecute closes it.
        mIsDownLoadSuccess = true;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // A file URI to the cached copy with the package-archive MIME type lets the system
        // installer pick it up.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        mActivity.startActivity(intent);
        if (mUpdateVersionListener != null) {
            mUpdateVersionListener.onInstallAPK();
        }
    }

    /**
     * 下载的APK须与当前应用包名一致且签名相同
     */
    private boolean hasSameSignature(File apkFile) {
        // Any exception, such as a failed lookup of the installed package, counts as a mismatch.
        try {
            PackageManager pm = mActivity.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // Rejects archives that cannot be parsed, carry no signatures, or declare another
            // package name, before any signatures are compared.
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !mActivity.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element in order, so both sides must have the same
            // number of signatures in the same order.
            return installedInfo.signatures != null && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 读取本地版本
     */
    private int getVersionCode(){
        // Stays 0 if the package lookup throws, and changeToUpdateInfo then compares against 0.
        int localCode = 0;
        try {
            PackageManager pm = mActivity.getPackageManager();
            PackageInfo packInfo = pm.getPackageInfo(mActivity.getPackageName(), 0);
            localCode = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localCode;
    }

    /**
     * 保存在本地的路径
     */
    private String getLocalFilePath() {
        // When getExternalCacheDir returns null, File treats the name as a path relative to the
        // process working directory.
        File filePath = new File(
                mActivity.getExternalCacheDir(),
                "qilianshan_update.apk");
        if (filePath.exists()) {
            filePath.delete();
        }
        return filePath.getAbsolutePath();
    }

    /**
     * 下载进度对话框
     */
    private void showDownloadingDialog() {
        // Same guard as the update dialog. Returning here leaves the progress views unassigned.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        // Inflated without a parent and handed to the dialog through addExtView below.
        View mExtView = mLayoutInflater.inflate(R.layout.dialog_download, null, false);

        // Only a cancel button is given, and its click arrives as position -1.
        mDownloadAlertView = new AlertView("正在下载更新", null, "取消", null, mActivity, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // 点击的是取消
                if (position == -1){
                    // Only flags change here; the download keeps running, and doInBackground reads
                    // mIsDownLoadCancel after the loop to skip the check and install.
                    mIsDownLoadCancel = true;
                    mIsDownLoadSuccess = false;
                }
            }
        });
        mDownloadAlertView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (mUpdateVersionListener != null) {
                    mUpdateVersionListener.onDownLoadDialogDismiss(mIsDownLoadSuccess);
                }
            }
        });
        //添加扩展布局
        mProgressBar = (ProgressBar)mExtView.findViewById(R.id.download_progressbar);
        // These views must be assigned before MyTask publishes progress. showUpdateDialog calls
        // this method just before execute.
        mDownloadPercentage = (TextView)mExtView.findViewById(R.id.download_percentage);
        mDownloadSize = (TextView)mExtView.findViewById(R.id.download_size);
        mDownloadAlertView.addExtView(mExtView);
        mDownloadAlertView.setCancelable(false);
        LogUtils.i("showdialog-->2");
        mDownloadAlertView.show();
    }

    /**
     * 异步下载对象
     */
    class MyTask  extends AsyncTask<String, Integer, String> {

        public MyTask(){}


        /**
         * Runs on a worker thread: it streams params[0] into mFilePath, then checks and installs
         * the file unless it was canceled. It returns an empty string on every path, and the
         * outcome travels through the flags instead.
         */
        @Override
        protected String doInBackground(String... params) {
            InputStream is = null;
            FileOutputStream os = null;
            try {
                URL url = new URL(params[0]);
                HttpURLConnection urlc = (HttpURLConnection)url.openConnection();
                urlc.setRequestMethod("GET");
                urlc.setDoOutput(false);
                // A connect or read that stalls for 10 seconds throws and ends in the catch block
                // as a failed download.
                urlc.setConnectTimeout(10000);
                urlc.setReadTimeout(10000);
                urlc.setRequestProperty("Connection", "Keep-Alive");
                urlc.setRequestProperty("Charset", "UTF-8");
                // Asks for an uncompressed body so the content length matches the bytes the loop
                // counts.
                urlc.setRequestProperty("Accept-Encoding", "identity");
                urlc.connect();
                // HttpURLConnection gives -1 here when the server sends no length.
                long fileMax = (long)urlc.getContentLength();
                long sumBready = 0;
                is = urlc.getInputStream();
                File apkFile = new File(mFilePath);
                os = new FileOutputStream(apkFile);
                byte[] sumBytes = new byte[BUFFER_SIZE];
                int len = -1;
                int loglen=0;
                while((len = is.read(sumBytes)) != -1){
                    sumBready+=len;
                    os.write(sumBytes, 0, len);
                    // With fileMax 5,000,000 and 20,480 bytes read, cu is 100*20480/5000000 = 0,
                    // so nothing is published. At 51,200 bytes it is 1.
                    int cu=(int)(100 * sumBready / fileMax);
                    if(cu !=loglen){
                        // Both longs pass through strings into Integer. A total above
                        // 2,147,483,647 bytes throws NumberFormatException here, which the catch
                        // block treats as a failed download.
                        publishProgress(Integer.valueOf(fileMax + ""), Integer.valueOf(sumBready + ""));
                    }
                }
                // After a cancel click, the finished file is neither checked nor installed.
                if (!mIsDownLoadCancel) {
                    if (hasSameSignature(apkFile)) {
                        installApk(apkFile);
                    } else {
                        mIsDownLoadSuccess = false;
                        // A rejected file is removed so it cannot be installed later from the
                        // cache.
                        apkFile.delete();
                        LogUtils.e("download apk file signature mismatch");
                    }
                }
            } catch(Exception e) {
                // Network, file and number errors all end here with the success flag cleared.
                mIsDownLoadSuccess = false;
                e.printStackTrace();
                LogUtils.e("download apk file error");
            } finally {
                // Both streams are closed whether or not the download succeeded, and close errors
                // are ignored.
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
            return "";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is the total and values[1] the bytes so far, in the order publishProgress
            // passes them.
            mProgressBar.setMax(values[0]);
            mProgressBar.setProgress(values[1]);
            //百分比
            float current_f = values[1];
            float fileMax_f = values[0];
            NumberFormat percentFormat = NumberFormat.getPercentInstance();
            percentFormat.setMinimumFractionDigits(0);
            // 2,621,440 of 10,485,760 bytes gives 0.25, which shows as 25% with no fraction
            // digits.
            String percent_str = percentFormat.format(current_f / fileMax_f);
            mDownloadPercentage.setText(percent_str);
            //文件大小
            float current_M = current_f / 1024 / 1024;
            float fileMax_M = fileMax_f / 1024 / 1024;

            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(1);
            String current_str = numberFormat.format(current_M);
            String fileMax_str = numberFormat.format(fileMax_M);

            // Only a one-character result is padded, so 12 stays 12 and the total is left as
            // formatted.
            if (current_str.length() == 1) {
                current_str = current_str + ".0";
            }
            mDownloadSize.setText(current_str + "M/" + fileMax_str + "M");

        }

        /**
         * AsyncTask calls this on the UI thread only when the task was not cancelled through
         * cancel().
         */
        @Override
        protected void onPostExecute(String s) {
            // Installing, rejected or failed: the download dialog closes and reports the result.
            if (mDownloadAlertView != null) {
                mDownloadAlertView.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
