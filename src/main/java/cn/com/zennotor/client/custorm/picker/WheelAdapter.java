/*
 * Supplies a wheel with an item count, string items, and maximum length.
 */
package cn.com.zennotor.client.custorm.picker;

public interface WheelAdapter {
    int getItemsCount();
    String getItem(int index);
    int getMaximumLength();
}
