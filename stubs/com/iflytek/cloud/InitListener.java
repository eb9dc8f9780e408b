// Stand-in for iFlytek MSC (not served): told whether the speech engine started.
package com.iflytek.cloud;

/**
 * Receives the result code of starting the synthesizer; non-zero means it failed.
 */
public interface InitListener {

    void onInit(int code);
}
