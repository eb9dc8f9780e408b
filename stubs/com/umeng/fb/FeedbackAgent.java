// Stand-in for Umeng feedback (not served): a plain stand-in, no feedback screen or service.
package com.umeng.fb;

import android.content.Context;

/**
 * Opens Umeng's feedback conversation; with no Umeng service here nothing opens.
 */
public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public void startFeedbackActivity() {
    }
}
