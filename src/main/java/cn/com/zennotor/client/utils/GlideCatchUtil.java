/*
 * Reports the disk size of Glide's photo cache folder as readable text. getCacheSize asks Glide
 * for the folder, getFolderSize adds up its file lengths recursively, and formatSize picks the
 * unit.
 */
package cn.com.zennotor.client.utils;

import com.bumptech.glide.Glide;

import cn.com.zennotor.client.app.App;

import java.io.File;
import java.util.Locale;

/**
 * Reads the size of Glide's picture cache on disk, for the settings screen.
 */
public class GlideCatchUtil {

    private static GlideCatchUtil instance;

    public static synchronized GlideCatchUtil getInstance() {
        if (instance == null) {
            instance = new GlideCatchUtil();
        }
        return instance;
    }

    /**
     * The cache folder's size as text, e.g. "0.0B", "12.50KB", "3.20MB".
     */
    public String getCacheSize() {
        File dir = Glide.getPhotoCacheDir(App.getContext());
        return formatSize(dir == null ? 0 : getFolderSize(dir));
    }

    /**
     * listFiles returns null for a plain file or an unreadable folder, so a file counts its own
     * length and anything else counts 0.
     */
    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * Divides by 1024 per unit and stops at the first unit where the value is at least 1. For
     * example, 1536 bytes becomes "1.50KB", while 500 bytes stays "500.0B"; Locale.US keeps the
     * decimal point a dot.
     */
    private static String formatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1) {
            return size + ".0B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }
}
