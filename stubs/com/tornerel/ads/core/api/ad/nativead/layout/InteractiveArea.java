/* Stand-in for the ad SDK's clickable area of a native ad (com.tornerel.ads.core.api.ad.nativead.layout). */
package com.tornerel.ads.core.api.ad.nativead.layout;

public class InteractiveArea {
    private InteractiveArea() {
    }

    /** The whole ad view is clickable. */
    public static InteractiveArea All() {
        return new InteractiveArea();
    }
}
