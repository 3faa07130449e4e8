/* Stand-in for the ad SDK's ad size (com.tornerel.ads.core.api.ad.config). */
package com.tornerel.ads.core.api.ad.config;

public class AdSize {
    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
