/*
 * Supplies wheel items as views by index, plus an empty-item view, in the Android adapter style of
 * convertView and parent, and lets observers register for data changes.
 */
package cn.com.zennotor.client.custorm.picker.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();
    View getItem(int index, View convertView, ViewGroup parent);
    View getEmptyItem(View convertView, ViewGroup parent);
    void registerDataSetObserver(DataSetObserver observer);
    void unregisterDataSetObserver(DataSetObserver observer);
}
