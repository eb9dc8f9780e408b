/*
 * Event object carrying one flag for whether night mode is selected, false until set.
 */
package cn.com.zennotor.client.model.event;

public class DayNightEvent {
    private boolean mFlagSelectNight;

    public boolean ismFlagSelectNight() {
        return mFlagSelectNight;
    }

    public void setmFlagSelectNight(boolean mFlagSelectNight) {
        this.mFlagSelectNight = mFlagSelectNight;
    }
}
