// Stand-in for LitePal 1.x (not served).
package org.litepal;

import android.content.Context;

/**
 * Stand-in for LitePal 1.x (not served): the start-up call that gives it the app's context.
 */
public class LitePal {

    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
