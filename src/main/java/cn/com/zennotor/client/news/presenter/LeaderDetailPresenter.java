/*
 * Loads one leader's news in a single request: start reads the leader from the view, puts its
 * sortid into the list URL and hands the returned results straight to the view.
 */
package cn.com.zennotor.client.news.presenter;

import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.net.ApiClient;
import cn.com.zennotor.client.news.model.ColumnContentBean;

/**
 * 领导的新闻：其栏目的第一页
 */
public class LeaderDetailPresenter {

    /**
     * The %s takes the leader's sortid; start=0 and limit=20 fix the request to the first 20
     * items, so there is no paging.
     */
    static final String PATH = "/json/interface/jsonList.php?flag=1&sortid=%s&start=0&limit=20&listtoppics=2";

    private final LeaderDetailContract.LeaderDetailView view;

    public LeaderDetailPresenter(LeaderDetailContract.LeaderDetailView view) {
        this.view = view;
    }

    public void start() {
        String url = String.format(PATH, view.getLeader().getSortid());
        new ApiClient().request(url, new ResponseCallback<ColumnContentBean>() {
            @Override
            public void onSuccess(ColumnContentBean content) {
                // A null body or null result list shows nothing and leaves the view as it was.
                if (content != null && content.getResults() != null) {
                    view.showNews(content.getResults());
                }
            }
        });
    }
}
