// Stand-in for iFlytek MSC (not served): there is no speech engine, so speaking ends with an error.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Text-to-speech front. Parameters are kept; startSpeaking speaks nothing and tells the listener,
 * on the main thread, that it ended with an error.
 */
public class SpeechSynthesizer {

    private static final int ERROR_NO_ENGINE = 1;

    private final Map<String, String> params = new HashMap<String, String>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ERROR_NO_ENGINE);
                }
            });
        }
        return synthesizer;
    }

    public void setParameter(String key, String value) {
        // "params" with null clears all parameters.
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
    }

    public void startSpeaking(String text, final SynthesizerListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCompleted(new SpeechError("no speech engine"));
            }
        });
    }

    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }

    public void stopSpeaking() {
    }

    public void destroy() {
    }
}
