/*
 * Base record with stored title and json columns. It has no table of its own; ORMLite puts these
 * fields into the table of each annotated subclass.
 */
package cn.com.zennotor.client.me.model;

import cn.com.zennotor.client.core.model.RbBean;

import com.j256.ormlite.field.DatabaseField;

/**
 * "我的"各列表(阅读、评论、收藏)的一条记录：新闻标题与新闻的JSON
 */
public class MyTemplateBean extends RbBean {

    @DatabaseField
    private String title;
    @DatabaseField
    private String json;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
