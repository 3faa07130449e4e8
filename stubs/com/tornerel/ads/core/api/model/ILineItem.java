/* Stand-in for the ad SDK's line item (com.tornerel.ads.core.api.model): the ad a load filled. */
package com.tornerel.ads.core.api.model;

public interface ILineItem {
    Network getNetwork();

    AdType getAdType();

    double getEcpm();

    String getAdUnitId();
}
