/*
 * Event object carrying one flag for whether the name changed, false until set.
 */
package cn.com.zennotor.client.model.event;

public class ChangeNameEvent {
    private boolean nameChange;

    public boolean isNameChange() {
        return nameChange;
    }

    public void setNameChange(boolean nameChange) {
        this.nameChange = nameChange;
    }
}
