// Stand-in for the Lelink casting SDK (not served): playback state on the receiver.
package com.hpplay.sdk.source.api;

/**
 * Told how playback on a cast receiver goes.
 */
public interface ILelinkPlayerListener {

    void onLoading();

    void onStart();

    void onPause();

    void onCompletion();

    void onStop();

    void onSeekComplete(int position);

    void onInfo(int what, int extra);

    void onError(int what, int extra);

    void onVolumeChanged(float percent);

    void onPositionUpdate(long duration, long position);
}
