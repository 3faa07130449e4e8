/* Stand-in for the ad SDK's native ad layout (com.tornerel.ads.core.api.ad.nativead.layout). */
package com.tornerel.ads.core.api.ad.nativead.layout;

public class NativeAdLayout {
    private InteractiveArea mInteractiveArea;

    private NativeAdLayout() {
    }

    public static NativeAdLayout getLargeLayout1() {
        return new NativeAdLayout();
    }

    public NativeAdLayout setInteractiveArea(InteractiveArea interactiveArea) {
        mInteractiveArea = interactiveArea;
        return this;
    }

    public InteractiveArea getInteractiveArea() {
        return mInteractiveArea;
    }
}
