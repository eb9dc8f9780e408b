/*
 * Contract for LeaderListPresenter: the view supplies the city and type to query, receives the
 * leaders, and shows or hides its refresh indicator.
 */
package cn.com.zennotor.client.news.presenter;

import cn.com.zennotor.client.news.model.LeaderBean;
import cn.com.zennotor.client.news.model.LeaderLocalBean;

import java.util.List;

public interface LeaderListContract {

    interface LeaderListView {
        void showLeaders(List<LeaderBean> leaders);

        /**
         * @return 所在城市的领导栏目配置
         */
        LeaderLocalBean getLeaderLocal();

        void setRefreshing(boolean refreshing);
    }
}
