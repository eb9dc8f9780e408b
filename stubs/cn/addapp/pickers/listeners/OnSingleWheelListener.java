// Stand-in for android-pickers (not served): told when the highlighted item changes.
package cn.addapp.pickers.listeners;

/**
 * Receives the item now highlighted, before it is confirmed.
 */
public interface OnSingleWheelListener {

    void onWheeled(int index, String item);
}
