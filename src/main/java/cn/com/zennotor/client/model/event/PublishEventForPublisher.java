/*
 * Event object pairing a uid string with an int published value. Both are stored as given;
 * published defaults to 0 and uid to null.
 */
package cn.com.zennotor.client.model.event;

public class PublishEventForPublisher {

    private int published;
    private String uid;

    public int getPublished() {
        return published;
    }

    public void setPublished(int published) {
        this.published = published;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
