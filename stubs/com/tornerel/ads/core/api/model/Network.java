/* Stand-in for the ad SDK's ad network (com.tornerel.ads.core.api.model). */
package com.tornerel.ads.core.api.model;

public class Network {
    private final int mNetworkId;
    private final String mName;

    public Network(int networkId, String name) {
        mNetworkId = networkId;
        mName = name;
    }

    public int getNetworkId() {
        return mNetworkId;
    }

    @Override
    public String toString() {
        return mName;
    }
}
