/*
 * Event object carrying one flag for whether the location changed; it stays false until set.
 */
package cn.com.zennotor.client.model.event;

public class ChangeLocationEvent {
    private boolean locationChange;

    public boolean islocationChange() {
        return locationChange;
    }

    public void setlocationChange(boolean locationChange) {
        this.locationChange = locationChange;
    }
}
