/*
 * Contract for LeaderDetailPresenter: the view names the leader to load and receives that leader's
 * news list.
 */
package cn.com.zennotor.client.news.presenter;

import cn.com.zennotor.client.news.model.LeaderBean;
import cn.com.zennotor.client.news.model.NewsBean;

import java.util.List;

public interface LeaderDetailContract {

    interface LeaderDetailView {
        void showNews(List<NewsBean> newsList);

        LeaderBean getLeader();
    }
}
