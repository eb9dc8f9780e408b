// Stand-in for iFlytek MSC (not served): progress and end of a synthesis.
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Told how speaking a text goes; onCompleted gets null on a normal end.
 */
public interface SynthesizerListener {

    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakResumed();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
