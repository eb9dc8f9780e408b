/*
 * Callback pair marking when a WheelView's scrolling starts and finishes.
 */
package cn.com.zennotor.client.custorm.picker;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
