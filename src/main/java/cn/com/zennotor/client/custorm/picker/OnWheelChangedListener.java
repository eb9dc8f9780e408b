/*
 * Callback giving a WheelView's old and new values when they change.
 */
package cn.com.zennotor.client.custorm.picker;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
