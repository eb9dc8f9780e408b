package cn.com.zennotor.client.model.subscribe;

import cn.com.zennotor.client.model.news.NewsBean;

import java.util.List;

/**
 * Payload of a followed account's articles.
 */
public class WriterListBean {

    private List<NewsBean> list;

    public List<NewsBean> getList() {
        return list;
    }
}
