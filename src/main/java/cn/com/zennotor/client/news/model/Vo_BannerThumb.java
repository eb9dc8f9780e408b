/*
 * Serializable value holder for a banner image that carries one string, cutthumb, through a plain
 * getter and setter.
 */
package cn.com.zennotor.client.news.model;

import java.io.Serializable;

/**
 * banner图片的值对象.
 */
public class Vo_BannerThumb implements Serializable {


    private static final long serialVersionUID = 3298917002306917967L;
    private String cutthumb;

    public String getCutthumb() {
        return cutthumb;
    }

    public void setCutthumb(String cutthumb) {
        this.cutthumb = cutthumb;
    }
}
