// Stand-in for iFlytek MSC (not served): the error a synthesis ends with.
package com.iflytek.cloud;

/**
 * Why speaking ended early.
 */
public class SpeechError extends Exception {

    SpeechError(String description) {
        super(description);
    }
}
