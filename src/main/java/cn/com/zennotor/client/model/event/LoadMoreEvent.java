/*
 * Event object carrying a flag that reports whether loading more content ended in error.
 */
package cn.com.zennotor.client.model.event;

public class LoadMoreEvent{

    boolean loadError;

    public boolean isLoadError() {
        return loadError;
    }

    public void setLoadError(boolean loadError) {
        this.loadError = loadError;
    }
}
