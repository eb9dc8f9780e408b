// Stand-in for android-pickers (not served): told which item was confirmed.
package cn.addapp.pickers.listeners;

/**
 * Receives the item the user confirmed, with its position.
 */
public interface OnItemPickListener<T> {

    void onItemPicked(int index, T item);
}
