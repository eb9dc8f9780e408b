/*
 * Keeps the news column list in step across local storage, bundled assets and the server. start
 * seeds an empty database from assets, shows the stored columns at once, then fetches the server
 * list, merges it into the database and shows the result again. The ColumnDao built from the
 * view's Context is the shared state that every step reads and writes.
 */
package cn.com.zennotor.client.news.presenter;

import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.net.ApiClient;
import cn.com.zennotor.client.news.model.ColumnBean;
import cn.com.zennotor.client.news.model.ColumnDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻栏目：先显示本地的(首次为assets/columns.json)，再与服务器的栏目合并后重新显示
 */
public class ColumnPresenter {

    static final String PATH = "/json/interface/column.php";

    private final ColumnContract.ColumnView view;
    private final ColumnDao columnDao;

    public ColumnPresenter(ColumnContract.ColumnView view) {
        this.view = view;
        this.columnDao = new ColumnDao(view.getContext());
    }

    public void start() {
        // Assets are read only when the database holds no columns, so later starts never overwrite
        // what is stored; a null asset list leaves the database empty and the view gets an empty
        // list.
        if (columnDao.getColumnsFromDb().isEmpty()) {
            List<ColumnBean> columns = columnDao.getColumnsFromAssets();
            if (columns != null) {
                columnDao.mergeColumns(columns);
            }
        }
        // Local columns are shown before the request goes out, so the screen does not wait on the
        // network.
        view.showColumns(getSubscribedColumns());
        requestColumns();
    }

    public void requestColumns() {
        new ApiClient().request(PATH, new ResponseCallback<ColumnBean.ColumnBeanWrapper>() {
            @Override
            public void onSuccess(ColumnBean.ColumnBeanWrapper wrapper) {
                // A null wrapper or null result list leaves both the database and the shown
                // columns as they were.
                if (wrapper != null && wrapper.getResults() != null) {
                    columnDao.mergeColumns(wrapper.getResults());
                    view.showColumns(getSubscribedColumns());
                }
            }
        });
    }

    /**
     * 把columns换成本地保存的订阅栏目
     */
    public void reloadColumns(List<ColumnBean> columns) {
        // Refills the caller's list in place rather than returning a new one, so anything holding
        // the same list object sees the change.
        columns.clear();
        columns.addAll(getSubscribedColumns());
    }

    private List<ColumnBean> getSubscribedColumns() {
        List<ColumnBean> subscribed = new ArrayList<>();
        // Keeps only columns whose subscribe value is 0, in the order the DAO returns them.
        for (ColumnBean column : columnDao.getColumnsFromDb()) {
            if (column.getSubscribe() == 0) {
                subscribed.add(column);
            }
        }
        return subscribed;
    }
}
