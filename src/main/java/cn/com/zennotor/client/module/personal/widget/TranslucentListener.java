/*
 * Declares a callback that receives a float alpha value.
 */
package cn.com.zennotor.client.module.personal.widget;

/**
 * 功能：透明回调监听
 */
public interface TranslucentListener {
    void onTranlucent(float alpha);
}
