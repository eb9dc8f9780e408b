package cn.com.zennotor.client.model.jpush;

import java.io.Serializable;

/**
 * The page a push opens in HtmlActivity (atype "-100"), with what sharing it uses.
 */
public class MiniProBean implements Serializable {

    private String url;
    private String title;
    private String shareUrl;
    private String shareImg;
    private String shareDesc;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareDesc() {
        return shareDesc;
    }
}
