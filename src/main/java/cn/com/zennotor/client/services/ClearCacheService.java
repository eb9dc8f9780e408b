package cn.com.zennotor.client.services;

import android.app.IntentService;
import android.content.Intent;

import cn.com.zennotor.client.utils.LogUtils;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Started from the settings screen's "清除缓存": empties Glide's picture cache on disk and the
 * app's own cache folders, off the main thread.
 */
public class ClearCacheService extends IntentService {

    public ClearCacheService() {
        super("ClearCacheService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Glide keeps its own index of the picture cache, so it clears that folder itself.
        File photoCacheDir = Glide.getPhotoCacheDir(this);
        try {
            Glide.get(this).clearDiskCache();
        } catch (Exception e) {
            LogUtils.e("clearDiskCache--" + e.getMessage());
        }
        deleteContents(getCacheDir(), photoCacheDir);
        deleteContents(getExternalCacheDir(), photoCacheDir);
        LogUtils.i("cache cleared");
    }

    /**
     * Deletes everything inside dir but dir itself, leaving keep to Glide.
     */
    public static void deleteContents(File dir, File keep) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.equals(keep)) {
                continue;
            }
            if (f.isDirectory()) {
                deleteContents(f, keep);
            }
            f.delete();
        }
    }
}
