/*
 * Stores one search-history string as a LitePal row, and its save() skips the insert when a row
 * with the same content already exists.
 */
package cn.com.zennotor.client.model.news;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SearchHisBean extends DataSupport{

    private String content;

    public SearchHisBean(String content) {
        this.content = content;
    }

    @Override
    public synchronized boolean save() {
        // The lookup is an exact match on content; a duplicate makes save return false with
        // nothing written.
        List<SearchHisBean> mybena = DataSupport.where("content = ?", content).
                find(SearchHisBean.class);
        if (mybena.size() > 0){
            return false;
        }else {
            return super.save();
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
