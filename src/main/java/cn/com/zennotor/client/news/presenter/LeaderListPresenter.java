/*
 * Fetches the leader list for the view's city and type. start and refresh send the same request.
 * The refresh indicator is turned on before sending and turned off in both the success and the
 * failure callback, so a failed request does not leave it running.
 */
package cn.com.zennotor.client.news.presenter;

import cn.com.zennotor.client.core.net.ApiResponse;
import cn.com.zennotor.client.core.net.ResponseCallback;
import cn.com.zennotor.client.net.ApiClient;
import cn.com.zennotor.client.news.model.LeaderBean;
import cn.com.zennotor.client.news.model.LeaderLocalBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 城市的领导列表
 */
public class LeaderListPresenter {

    static final String PATH = "/json/interface/leader.php?city=%s&type=%s";

    private final LeaderListContract.LeaderListView view;

    public LeaderListPresenter(LeaderListContract.LeaderListView view) {
        this.view = view;
    }

    public void start() {
        refresh();
    }

    public void refresh() {
        LeaderLocalBean local = view.getLeaderLocal();
        String url;
        try {
            // The city is URL-encoded as UTF-8 because it may hold non-ASCII text, which becomes
            // %XX sequences; the type goes in unencoded.
            url = String.format(PATH, URLEncoder.encode(local.getCity(), "UTF-8"), local.getType());
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; the
            // checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        view.setRefreshing(true);
        new ApiClient().request(url, new ResponseCallback<List<LeaderBean>>() {
            @Override
            public void onSuccess(List<LeaderBean> leaders) {
                // The list is passed on as received, whether null or empty.
                view.showLeaders(leaders);
                view.setRefreshing(false);
            }

            @Override
            public void onFailure(ApiResponse<List<LeaderBean>> response) {
                view.setRefreshing(false);
            }
        });
    }
}
