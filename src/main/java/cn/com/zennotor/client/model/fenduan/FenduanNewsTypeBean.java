package cn.com.zennotor.client.model.fenduan;

import cn.com.zennotor.client.model.news.NewsBean;

import java.io.Serializable;
import java.util.List;

/**
 * A tab of a city news module: name, pinyin, column tid, its news and its banner news.
 */
public class FenduanNewsTypeBean implements Serializable {

    private String cname;
    private String pinyin;
    private String tid;
    private List<NewsBean> news_list;
    private List<NewsBean> flash_list;

    public String getCname() {
        return cname;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getTid() {
        return tid;
    }

    public List<NewsBean> getNews_list() {
        return news_list;
    }

    public List<NewsBean> getFlash_list() {
        return flash_list;
    }
}
