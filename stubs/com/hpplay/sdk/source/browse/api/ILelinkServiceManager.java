// Stand-in for the Lelink casting SDK (not served): searches for cast receivers.
package com.hpplay.sdk.source.browse.api;

/**
 * Browses the network for cast receivers.
 */
public interface ILelinkServiceManager {

    void setDebug(boolean debug);

    void setOnBrowseListener(IBrowseListener listener);

    void browse(int type);

    void stopBrowse();
}
