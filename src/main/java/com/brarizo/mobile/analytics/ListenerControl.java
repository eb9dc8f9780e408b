/*
 * Process-wide holder of the ConfigView list from the Mars configuration; setting a new list sends
 * NORMAL to the bound handler so the screen is matched against the new elements. Before
 * bindHandler is called, setList only stores the list.
 */
package com.brarizo.mobile.analytics;

import android.os.Handler;

import com.brarizo.mobile.datatype.ConfigView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the Mars configuration's elements; a new list makes the bound handler rescan the screen.
 */
public class ListenerControl {
    private static ListenerControl listenerControl;
    private List<ConfigView> list = new ArrayList<ConfigView>();
    private Handler handler;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized ListenerControl getInstance() {
        if (listenerControl == null) {
            listenerControl = new ListenerControl();
        }
        return listenerControl;
    }

    public List<ConfigView> getList() {
        return list;
    }

    public void setList(List<ConfigView> list) {
        this.list = list;
        if (handler != null) {
            handler.sendEmptyMessage(AnalyticsControl.NORMAL);
        }
    }

    public void bindHandler(Handler handler) {
        this.handler = handler;
    }
}
