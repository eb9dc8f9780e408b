/*
 * Requests an SMS code and starts the countdown at the same moment, so the screen counts down
 * while the request is still in flight. A single CountDownTimer field is shared across calls. Each
 * request cancels the previous timer before starting a new one, and a failed request cancels the
 * current timer and reports STATE_FINISHED at once.
 */
package cn.com.zennotor.client.passport.presenter;

import android.os.Bundle;
import android.os.CountDownTimer;

import cn.com.zennotor.client.core.net.ApiResponse;
import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.net.ApiClient;

/**
 * 获取短信验证码：请求发出后每秒报告剩余秒数(60到0)，结束或请求失败时报告11
 */
class VerifyCodeCountdown {

    /**
     * Sent both from onFinish and from a failed request.
     */
    static final int STATE_FINISHED = 11;

    interface Listener {
        void onStateChanged(int state);
    }

    private final Listener listener;
    private CountDownTimer timer;

    VerifyCodeCountdown(Listener listener) {
        this.listener = listener;
    }

    void request(String mobile) {
        Bundle params = new Bundle();
        params.putString("action", "sendverify");
        params.putString("mobile", mobile);
        // Started before sending, so the first tick does not wait for the network.
        start();
        new ApiClient().request(LoginPresenterImpl.PATH, params, new ResponseCallback<Object>() {
            // Nothing to do on success; the timer keeps running until it finishes on its own.
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(ApiResponse<Object> response) {
                timer.cancel();
                listener.onStateChanged(STATE_FINISHED);
            }
        });
    }

    private void start() {
        // Cancelling the old timer keeps repeated requests from running two countdowns that would
        // report interleaved values.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down: 45500 ms left gives 45.
                listener.onStateChanged((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                listener.onStateChanged(STATE_FINISHED);
            }
        };
        timer.start();
    }
}
