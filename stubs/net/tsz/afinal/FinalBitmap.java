// Stand-in for afinal (not served): FinalBitmap, the image loader with a memory and a disk cache.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image from its URL in a view (an ImageView's image, any other view's background).
 * Images are kept in memory and as files under getCachePath(); between onPause and onResume, or
 * after exitTasksEarly(true), no new image is fetched.
 */
public class FinalBitmap {

    private final File cacheDir;
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean exitTasksEarly;

    private FinalBitmap(Context context) {
        cacheDir = new File(context.getCacheDir(), "afinalCache");
        cacheDir.mkdirs();
    }

    public static FinalBitmap create(Context context) {
        // Each call here makes a new loader with its own memory cache and threads; the library's
        // create hands back one shared instance.
        return new FinalBitmap(context.getApplicationContext());
    }

    public void display(View imageView, String uri) {
        display(imageView, uri, null, null);
    }

    public void display(final View imageView, final String uri, Bitmap loadingBitmap, final Bitmap loadfailBitmap) {
        if (imageView == null || TextUtils.isEmpty(uri)) {
            return;
        }
        imageView.setTag(uri);
        Bitmap cached = memory.get(uri);
        if (cached != null) {
            show(imageView, cached);
            return;
        }
        if (loadingBitmap != null) {
            show(imageView, loadingBitmap);
        }
        if (exitTasksEarly) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = exitTasksEarly ? null : load(uri);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!uri.equals(imageView.getTag())) {
                            return;
                        }
                        if (bitmap != null) {
                            show(imageView, bitmap);
                        } else if (loadfailBitmap != null) {
                            show(imageView, loadfailBitmap);
                        }
                    }
                });
            }
        });
    }

    private static void show(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
        }
    }

    private Bitmap load(String uri) {
        Bitmap bitmap = getBitmapFromCache(uri);
        if (bitmap != null) {
            return bitmap;
        }
        File file = fileOf(uri);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(uri).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (Exception e) {
            file.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return getBitmapFromCache(uri);
    }

    /**
     * The image from memory or from its cached file; null when it has not been fetched.
     */
    public Bitmap getBitmapFromCache(String key) {
        Bitmap bitmap = memory.get(key);
        if (bitmap == null) {
            File file = fileOf(key);
            // The file is decoded at full size in this stub; the library samples it down to the
            // configured image width and height.
            if (file.exists() && (bitmap = BitmapFactory.decodeFile(file.getPath())) != null) {
                memory.put(key, bitmap);
            }
        }
        return bitmap;
    }

    private File fileOf(String uri) {
        return new File(cacheDir, Integer.toHexString(uri.hashCode()) + "_" + uri.length());
    }

    public String getCachePath() {
        return cacheDir.getPath();
    }

    public void clearDiskCache() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public void exitTasksEarly(boolean exitTasksEarly) {
        this.exitTasksEarly = exitTasksEarly;
    }

    public void onResume() {
        exitTasksEarly(false);
    }

    public void onPause() {
        exitTasksEarly(true);
    }

    public void onDestroy() {
        memory.evictAll();
    }
}
