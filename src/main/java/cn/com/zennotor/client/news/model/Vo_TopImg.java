package cn.com.zennotor.client.news.model;

import java.io.Serializable;

/**
 * 头图：裁剪图地址与宽高
 */
public class Vo_TopImg implements Serializable {

    private String cuttop;
    private int width;
    private int height;

    public String getCuttop() {
        return cuttop;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
