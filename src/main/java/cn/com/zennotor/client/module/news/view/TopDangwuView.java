/*
 * Builds a header view that, when its money text is tapped, either launches an external payment
 * app or downloads and installs it. If the app's package is missing, a confirmation dialog starts
 * a download. showDownloadingDialog creates the progress views first. MyTask then streams the APK
 * into mFilePath on a background thread and reports progress to those views. Finally it opens the
 * system installer and finishes the activity. The cancel flag set by the progress dialog is read
 * by the task after the stream ends, so the two share state on this instance.
 */
package cn.com.zennotor.client.module.news.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.custorm.AlertView;
import cn.com.zennotor.client.module.version.OnItemClickListener;
import cn.com.zennotor.client.utils.CheckApkExist;
import cn.com.zennotor.client.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;

public class TopDangwuView implements View.OnClickListener {

    private Activity mActivity;


    private View rootView;

    private RelativeLayout handlemoney;
    private RelativeLayout phoneclass;//微课堂
    private TextView handlemoneytv;
    /**
     * 下载提示对话框
     */
    private AlertDialog mAlertView;
    private AlertView mDownloadAlertView;

    /**
     * 文件下载缓冲区大小
     */
    private static final int BUFFER_SIZE = 10240;
    /**
     * 文件下载存放地址
     */
    private String mFilePath;
    /**
     * 下载进度条
     */
    private ProgressBar mProgressBar;
    /**
     * 文件下载百分比
     */
    private TextView mDownloadPercentage;
    /**
     * 文件下载大小
     */
    private TextView mDownloadSize;
    /**
     * 文件下载是否被取消
     */
    private boolean mIsDownLoadCancel;
    /**
     * 文件下载的LayoutInflater
     */
    private LayoutInflater mLayoutInflater;
    /**
     * 是否已点击更新
     */
    private boolean mIsClickDownLoadButton;
    /**
     * 是否已下载成功
     */
    private boolean mIsDownLoadSuccess;

    /**
     * Set only when the user confirms the download; the first dialog's cancel button checks it for
     * null.
     */
    private MyTask myTask ;
    public static TopDangwuView instance(Activity activity) {
        return new TopDangwuView(activity);
    }

    public TopDangwuView(Activity activity) {
        mActivity = activity;
        initView(activity);
        mFilePath = getLocalFilePath();
    }


    /**
     * 获取本地(SD卡)存放路径
     *
     * @return
     */
    private String getLocalFilePath() {
        // The fixed file name in the app's external cache dir is deleted here, so each new
        // instance starts with no leftover download and the task writes a fresh file.
        File file = new File(mActivity.getExternalCacheDir(), "jiaodangfei_update.apk");
        if (file.exists())
            file.delete();
        return file.getAbsolutePath();
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity context) {
        mLayoutInflater = LayoutInflater.from(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.view_dangwu_centerpart, null);
        handlemoney=rootView.findViewById(R.id.rl_handlemoney);
        phoneclass=rootView.findViewById(R.id.rl_phoneclass);
        handlemoneytv=rootView.findViewById(R.id.handlemoneytv);
        // All three views get this listener, but onClick only acts on handlemoneytv; taps on the
        // two layouts fall through the switch.
        handlemoney.setOnClickListener(this);
        phoneclass.setOnClickListener(this);
        handlemoneytv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.handlemoneytv:
                handleMoney();
                break;
        }
    }


    private void handleMoney() {
        // Whether the package is present decides between launching it and offering the download.
        boolean exist = CheckApkExist.checkApkExist(mActivity, "com.ggjpay.app");
        if (exist) {
            LogUtils.e("ggjppay:exist");
            /**
             * 应用安装
             */
            Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.ggjpay.app");
            mActivity.startActivity(intent);
        } else {
            showUpdateDialog();
            LogUtils.e("ggjppay:not exist");
        }
    }

    private void showUpdateDialog() {
        // Showing a dialog for a finishing activity would fail on a dead window, so the call is
        // dropped.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        mAlertView = new AlertDialog.Builder(mActivity)
                .setTitle("下载")
                .setMessage("应用未安装，要下载吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 下载
                        showDownloadingDialog();
                        // The progress dialog is built before the task starts, so mProgressBar and
                        // the text views exist before the first onProgressUpdate uses them.
                        myTask = new MyTask();
                        myTask.execute("https://downloads.example/app/android.apk");
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When no download was started, myTask is null and the button only closes
                        // the dialog. Otherwise cancel(true) may interrupt the worker thread.
                        if(myTask!=null){
                            myTask.cancel(true);
                        }
                    }
                }).create();
        mAlertView.show();

        // Not cancelable, so the back key cannot dismiss it; only its two buttons close it.
        mAlertView.setCancelable(false);
        mAlertView.show();
    }


    /**
     * 下载完成，调起系统安装界面安装应用
     *
     * @param apk
     */
    @SuppressLint("NewApi")
    private void installApk(File apk) {
        // Called from doInBackground, so it runs on the task's worker thread. It marks success,
        // launches the installer and then finishes the hosting activity.
        mIsDownLoadSuccess = true;
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型 注意：android N及以上需单独处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//对目标应用临时授权该Uri所代表的文件
            Uri contentUri = FileProvider.getUriForFile(mActivity, "cn.com.zennotor.client.fileProvider", apk);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mActivity.startActivity(intent);
        mActivity.finish();
    }


    /**
     * 显示下载进度对话框
     */
    private void showDownloadingDialog() {
        if (mActivity == null || mActivity.isFinishing())
            return;

        // 获取该布局
        View view = mLayoutInflater.inflate(R.layout.dialog_download, null, false);
        mDownloadAlertView = new AlertView("正在下载更新", null, "取消", null, mActivity, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position -1 is taken as the cancel button and sets mIsDownLoadCancel. The
                // download loop does not check this flag, so the transfer continues, but
                // installApk is skipped once it ends.
                if (position == -1) {
                    mIsDownLoadCancel = true;
                    mIsDownLoadSuccess = false;
                }
            }
        });
        mProgressBar = (ProgressBar) view.findViewById(R.id.download_progressbar);
        mDownloadPercentage = (TextView) view.findViewById(R.id.download_percentage);
        mDownloadSize = (TextView) view.findViewById(R.id.download_size);
        mDownloadAlertView.addExtView(view);
        mDownloadAlertView.setCancelable(false);
        LogUtils.i("showdialog-->2");
        mDownloadAlertView.show();
    }

    /**
     * 使用AsyncTask请求文件流
     */
    class MyTask extends AsyncTask<String, Integer, String> {

        public MyTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            int byteread = 0; // 每次读取的字节长度
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // params[0] is the download URL. Both connect and read time out after 10 seconds,
                // and any failure lands in the catch.
                URL url = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setDoOutput(false);
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(10 * 1000);
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
                conn.connect();
                // Content length from the response headers, used as the divisor for the
                // percentage.
                long bytetotal = conn.getContentLength();
                long bytesum = 0;
                int oldProgress = 0;
                is = conn.getInputStream();
                File file = new File(mFilePath);
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[BUFFER_SIZE];
                while ((byteread = is.read(buffer)) != -1) {
                    bytesum += byteread; // 已下载大小
                    // 把数据存入buffer数组中,以write方式将内容写入本地文件中
                    fos.write(buffer, 0, byteread);
                    // 更新进度条
                    int progress = (int) (bytesum * 100L / bytetotal);
                    // Progress is published only when the whole percentage changes, so the UI gets
                    // at most about 101 updates. With a 5,000,000-byte file, 10,240 bytes gives
                    // 10240*100/5000000 = 0 and is not published, while reaching 51,200 bytes
                    // gives 1.
                    if (progress != oldProgress) {
                        publishProgress(Integer.valueOf(bytetotal + ""), Integer.valueOf(bytesum + ""));
                        oldProgress = progress;
                    }
                }
                // Skipped if the progress dialog's cancel was tapped during the transfer.
                if (!mIsDownLoadCancel)
                    installApk(file);
            } catch (Exception e) {
                mIsDownLoadSuccess = false;
                e.printStackTrace();
                LogUtils.e("download apk file error");
            } finally {
                // Streams are closed whatever the outcome; errors while closing are ignored.
                if (fos != null)
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
            }
            // The result is unused, since MyTask defines no onPostExecute.
            return "";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is the total and values[1] the bytes so far, as published by
            // doInBackground.
            mProgressBar.setMax(values[0]);
            mProgressBar.setProgress(values[1]);

            float current_f = values[1];
            float fileMax_f = values[0];

            /**
             * 百分比
             */
            NumberFormat percentFormat = NumberFormat.getPercentInstance();
            percentFormat.setMinimumFractionDigits(0);
            // The percent format multiplies by 100 and rounds to a whole percent by default, so
            // 2621440 of 5242880 shows 50%.
            String percent_str = percentFormat.format(current_f / fileMax_f);
            mDownloadPercentage.setText(percent_str);

            /**
             * 总文件大小
             */
            float current_M = current_f / 1024 / 1024;
            float fileMax_M = fileMax_f / 1024 / 1024;
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(1);
            String current_str = numberFormat.format(current_M);
            String fileMax_str = numberFormat.format(fileMax_M);
            // Only the current size is padded, and only when the result is a single character. For
            // example, 3145728 of 5242880 bytes gives 3.0 and 5, shown as 3.0M/5M, while 10.0
            // formats as 10 and, having two characters, stays unpadded.
            if (current_str.length() == 1)
                current_str = current_str + ".0";
            mDownloadSize.setText(current_str + "M/" + fileMax_str + "M");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
