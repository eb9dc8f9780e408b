// Stand-in for the Lelink casting SDK (not served): told what browsing found.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

/**
 * Receives the receivers found; resultCode 1 means the search ran.
 */
public interface IBrowseListener {

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
