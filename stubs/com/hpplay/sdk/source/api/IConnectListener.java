// Stand-in for the Lelink casting SDK (not served): told of a receiver connecting or dropping.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * Connection state of a cast receiver.
 */
public interface IConnectListener {

    void onConnect(LelinkServiceInfo serviceInfo, int extra);

    void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra);
}
