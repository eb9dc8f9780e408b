/*
 * Connects the feedback screen with its presenter: the view calls submit with the form values and
 * gets a ResultBean back through onSubmitResult.
 */
package cn.com.zennotor.client.me.presenter;

import android.os.Bundle;

import cn.com.zennotor.client.model.ResultBean;

public interface FeedbackContract {

    interface FeedbackView {
        /**
         * @param resultBean msgid为"1"表示成功；请求失败时msgid为null
         */
        void onSubmitResult(ResultBean resultBean);
    }

    interface FeedbackPresenter {
        /**
         * @param args username、content、uuid、type、version
         */
        void submit(Bundle args);
    }
}
