/*
 * Contract for a web-page column: the view gives a Context and starts activities, and the
 * presenter decides for each URL whether it opens as an article.
 */
package cn.com.zennotor.client.news.presenter;

import android.content.Context;
import android.content.Intent;

public interface WebColumnContract {

    interface WebColumnView {
        Context getContext();

        void openActivity(Intent intent);
    }

    interface WebColumnPresenter {
        /**
         * @return true表示url是文章链接，已在文章页打开
         */
        boolean handleUrl(String url);
    }
}
