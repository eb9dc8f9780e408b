package cn.com.zennotor.client.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * The Application. It keeps the process-wide context and the flags the network receiver toggles.
 */
public class App extends Application {

    private static App instance;

    /**
     * Cities offered by ChangeCityDialog.
     */
    public static List<String> citys = new ArrayList<>();

    /**
     * Whether the wifi or the mobile-data toast has been shown since the last network switch.
     */
    public static boolean ToastWifiIsShow = false;
    public static boolean ToastMOBILEIsShow = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * The installed versionName, or "" when the package can't be read.
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The file at path, with its folder made so that it can be written.
     */
    public static File getFile(String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return file;
    }

    /**
     * The external cache folder when storage is mounted, else the internal one.
     */
    public String getAllDiskCacheDir() {
        String cachePath = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalFile = getExternalCacheDir();
            if (externalFile != null && (externalFile.exists() || externalFile.mkdir())) {
                cachePath = externalFile.getPath();
            }
        }
        if (TextUtils.isEmpty(cachePath)) {
            File cacheFile = getCacheDir();
            if (!cacheFile.exists()) {
                cacheFile.mkdir();
            }
            cachePath = cacheFile.getPath();
        }
        return cachePath;
    }
}
