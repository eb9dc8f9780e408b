// Stand-in for the Lelink casting SDK (not served): what to play on the receiver.
package com.hpplay.sdk.source.api;

/**
 * The media to cast: its type and URL.
 */
public class LelinkPlayerInfo {

    private int type;
    private String url;

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
