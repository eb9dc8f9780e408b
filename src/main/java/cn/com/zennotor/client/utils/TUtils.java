package cn.com.zennotor.client.utils;

import android.widget.Toast;

import cn.com.zennotor.client.app.App;

/**
 * Short toasts on the application context.
 */
public class TUtils {

    public static void toast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
