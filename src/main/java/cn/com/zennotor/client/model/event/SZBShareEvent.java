/*
 * Event object carrying a detail title and URL together with an isDetail flag. The flag is a
 * separate field, not derived from the strings, and nothing here checks that the title and URL are
 * set when it is true.
 */
package cn.com.zennotor.client.model.event;

public class SZBShareEvent {

    private String detailTitle;
    private String detailUrl;
    private boolean isDetail;

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

}
