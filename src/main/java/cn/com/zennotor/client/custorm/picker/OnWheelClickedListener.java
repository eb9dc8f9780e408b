/*
 * Callback giving a WheelView and the index of its clicked item.
 */
package cn.com.zennotor.client.custorm.picker;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
