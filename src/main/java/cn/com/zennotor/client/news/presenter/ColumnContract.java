/*
 * Contract between the column screen and ColumnPresenter: the view lends its Context for column
 * storage and receives the ordered column list to display.
 */
package cn.com.zennotor.client.news.presenter;

import android.content.Context;

import cn.com.zennotor.client.news.model.ColumnBean;

import java.util.List;

public interface ColumnContract {

    interface ColumnView {
        Context getContext();

        /**
         * @param columns 订阅的栏目，按用户排的顺序
         */
        void showColumns(List<ColumnBean> columns);
    }
}
