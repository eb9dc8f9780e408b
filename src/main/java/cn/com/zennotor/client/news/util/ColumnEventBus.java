/*
 * Process-wide registry of news list views that are told to mark themselves stale after columns
 * change. register and notifyColumnsChanged are synchronized on the single instance.
 */
package cn.com.zennotor.client.news.util;

import cn.com.zennotor.client.news.presenter.NewsContract;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 栏目变更通知：登记的新闻列表在栏目编辑后标为待刷新
 */
public class ColumnEventBus {

    private static final ColumnEventBus instance = new ColumnEventBus();
    /**
     * Weak keys, so a registered view that is otherwise unreachable drops out without
     * unregistering; the Boolean value carries no meaning.
     */
    private final Map<NewsContract.NewsView, Boolean> views = new WeakHashMap<>();

    public static ColumnEventBus getInstance() {
        return instance;
    }

    public synchronized void register(NewsContract.NewsView view) {
        views.put(view, Boolean.TRUE);
    }

    public synchronized void notifyColumnsChanged() {
        for (NewsContract.NewsView view : views.keySet()) {
            // Each registered view is only marked stale, not reloaded at once.
            view.markStale();
        }
    }
}
