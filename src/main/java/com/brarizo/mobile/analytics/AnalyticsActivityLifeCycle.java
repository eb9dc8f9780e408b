/*
 * Lifecycle callbacks that point AnalyticsControl's current activity at each resumed screen and
 * send its handler a NORMAL message, and drop that reference when the activity is destroyed so a
 * dead screen is not held. The other callbacks do nothing.
 */
package com.brarizo.mobile.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps AnalyticsControl on the screen in front: a resumed screen is scanned for its elements.
 */
public class AnalyticsActivityLifeCycle implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        AnalyticsControl control = AnalyticsControl.getInstance();
        control.activity = activity;
        control.mHandler.sendEmptyMessage(AnalyticsControl.NORMAL);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AnalyticsControl control = AnalyticsControl.getInstance();
        // Clears only if the destroyed activity is still the current one; a newer resumed screen
        // may already have replaced it.
        if (control.activity == activity) {
            control.activity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
