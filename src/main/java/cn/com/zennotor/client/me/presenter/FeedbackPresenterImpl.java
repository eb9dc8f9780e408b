/*
 * Sends the feedback form through ApiClient and replies to the view through onSubmitResult on both
 * success and failure.
 */
package cn.com.zennotor.client.me.presenter;

import android.os.Bundle;

import cn.com.zennotor.client.core.net.ApiResponse;
import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.model.ResultBean;
import cn.com.zennotor.client.net.ApiClient;

public class FeedbackPresenterImpl implements FeedbackContract.FeedbackPresenter {

    /**
     * The request path given to ApiClient; it is package-visible.
     */
    static final String PATH = "/json/interface/feedback.php";

    private final FeedbackContract.FeedbackView view;

    public FeedbackPresenterImpl(FeedbackContract.FeedbackView view) {
        this.view = view;
    }

    @Override
    public void submit(Bundle args) {
        // Each submit creates its own ApiClient and passes the Bundle unchanged.
        new ApiClient().request(PATH, args, new ResponseCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                view.onSubmitResult(result);
            }

            @Override
            public void onFailure(ApiResponse<ResultBean> response) {
                // A failure becomes a new, empty ResultBean, so the view handles only one kind of
                // callback.
                view.onSubmitResult(new ResultBean());
            }
        });
    }
}
