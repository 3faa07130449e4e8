/* Stand-in for the ad SDK's ad types (com.tornerel.ads.core.api.model). */
package com.tornerel.ads.core.api.model;

public enum AdType {
    Banner(1), Interstitial(2), RewardedVideo(3), FeedList(4), Splash(5);

    private final int mType;

    AdType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
