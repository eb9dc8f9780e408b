/*
 * Sensor listener that sends SHAKE_SUCCESS to the given handler whenever any axis of a reading
 * exceeds SHAKE_ACCELERATION, with a short vibration available to confirm. Nothing debounces the
 * readings, so one shake can send several messages.
 */
package com.brarizo.mobile.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Vibrator;

import com.brarizo.mobile.analytics.AnalyticsControl;

/**
 * Tells the handler of a shake (SHAKE_SUCCESS), the gesture that asks Mars for a connection.
 */
public class ShakeListenerUtils implements SensorEventListener {
    /**
     * Compared with each raw axis value; for an accelerometer in m/s² this is about twice
     * gravity's 9.81, so a device at rest does not trigger it.
     */
    private static final float SHAKE_ACCELERATION = 19f;

    private final Context context;
    private final Handler handler;

    public ShakeListenerUtils(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        if (Math.abs(values[0]) > SHAKE_ACCELERATION || Math.abs(values[1]) > SHAKE_ACCELERATION
                || Math.abs(values[2]) > SHAKE_ACCELERATION) {
            handler.sendEmptyMessage(AnalyticsControl.SHAKE_SUCCESS);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void startVibrator() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // 200 ms; this vibrate call needs the VIBRATE permission.
            vibrator.vibrate(200);
        }
    }
}
