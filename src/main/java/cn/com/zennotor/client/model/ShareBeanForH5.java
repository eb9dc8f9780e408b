/*
 * Holds the title, description, link and image that an H5 page asks to share. All four are plain
 * strings with getters and setters and no checks, so any of them may be null or empty.
 */
package cn.com.zennotor.client.model;

/**
 * H5 页面传来的分享内容（从 JSON 解析）：标题、描述、链接、图片，缺少的为 null
 */
public class ShareBeanForH5 {
    private String share_title;
    private String share_desc;
    private String share_url;
    private String share_image;

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }
}
