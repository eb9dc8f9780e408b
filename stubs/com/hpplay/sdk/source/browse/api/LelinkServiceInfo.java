// Stand-in for the Lelink casting SDK (not served): a found receiver; none is ever found here.
package com.hpplay.sdk.source.browse.api;

/**
 * A cast receiver as browsing reports it.
 */
public class LelinkServiceInfo {

    private String name;

    public String getName() {
        return name;
    }
}
