/*
 * Event object carrying one flag for whether video changed, false until set.
 */
package cn.com.zennotor.client.model.event;

public class ChangeVideoStartEvent {
    private boolean videoChange;

    public boolean isVideoChange() {
        return videoChange;
    }

    public void setVideoChange(boolean videoChange) {
        this.videoChange = videoChange;
    }
}
