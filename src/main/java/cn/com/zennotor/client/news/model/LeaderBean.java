/*
 * Plain serializable holder for one leader's name, text and sortid, with a public clone.
 */
package cn.com.zennotor.client.news.model;

import java.io.Serializable;

/**
 * 领导：姓名、简介与其新闻所在的栏目
 */
public class LeaderBean implements Serializable, Cloneable {

    private String name;
    private String text;
    private String sortid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSortid() {
        return sortid;
    }

    public void setSortid(String sortid) {
        this.sortid = sortid;
    }

    @Override
    public Object clone() {
        try {
            // Makes a shallow field copy. The fields are immutable Strings, so the copy is
            // independent. Because the class implements Cloneable, this catch cannot fire.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
