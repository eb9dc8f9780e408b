/*
 * Serializable pair of image addresses for a list item; ArticleActionHelper uses cutthumb as the
 * share image.
 */
package cn.com.zennotor.client.news.model;

import java.io.Serializable;

/**
 * 新闻列表图片：缩略图与中图
 */
public class Vo_NewImg implements Serializable {

    /**
     * Passed to ShareContent as is, null included.
     */
    private String cutthumb;
    private String middlepic;

    public String getCutthumb() {
        return cutthumb;
    }

    public void setCutthumb(String cutthumb) {
        this.cutthumb = cutthumb;
    }

    public String getMiddlepic() {
        return middlepic;
    }

    public void setMiddlepic(String middlepic) {
        this.middlepic = middlepic;
    }
}
