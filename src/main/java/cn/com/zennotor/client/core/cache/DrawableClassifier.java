/*
 * Caches drawables in groups. Each group is keyed by an int type and holds a string-keyed map, so
 * a whole group can be dropped at once.
 */
package cn.com.zennotor.client.core.cache;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * 按类别缓存的图片，clear(类别)清空一类
 */
public class DrawableClassifier {

    private static final DrawableClassifier instance = new DrawableClassifier();
    private final SparseArray<Map<String, Drawable>> classes = new SparseArray<>();

    public static DrawableClassifier getInstance() {
        return instance;
    }

    /**
     * Synchronized because neither SparseArray nor HashMap is thread-safe. A type's map is created
     * on its first put, and a repeated key replaces the earlier drawable.
     */
    public synchronized void put(int type, String key, Drawable drawable) {
        Map<String, Drawable> drawables = classes.get(type);
        if (drawables == null) {
            drawables = new HashMap<>();
            classes.put(type, drawables);
        }
        drawables.put(key, drawable);
    }

    public synchronized Drawable get(int type, String key) {
        Map<String, Drawable> drawables = classes.get(type);
        return drawables == null ? null : drawables.get(key);
    }

    /**
     * Drops the type's whole map; a later put starts a new empty one.
     */
    public synchronized void clear(int type) {
        classes.remove(type);
    }
}
