package cn.com.zennotor.client.model.event;

/**
 * Tells the lists whether to load images: type "0" shows them, "1" hides them.
 */
public class ImageShowEvent {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
