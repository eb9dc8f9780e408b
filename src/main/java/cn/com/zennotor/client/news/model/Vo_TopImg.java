/*
 * Read-only holder for a cropped image address and its size. Width and height are kept as strings,
 * so callers parse them before use.
 */
package cn.com.zennotor.client.news.model;

import java.io.Serializable;

/**
 * 头图：裁剪图地址与宽高
 */
public class Vo_TopImg implements Serializable {

    private String cuttop;
    private String width;
    private String height;

    public String getCuttop() {
        return cuttop;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
