package cn.com.zennotor.client.model.subscribe;

import cn.com.zennotor.client.model.news.NewsBean;

import java.util.List;

/**
 * Payload of the followed-news list; login is "0" when the request came without a signed-in user.
 */
public class MySubscribeNewsData {

    private String login;
    private List<NewsBean> list;

    public String getLogin() {
        return login;
    }

    public List<NewsBean> getList() {
        return list;
    }
}
