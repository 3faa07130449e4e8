/* Stand-in for the ad SDK's interstitial ad (com.tornerel.ads.core.api.ad); see FullScreenAd. */
package com.tornerel.ads.core.api.ad;

import android.content.Context;

import com.tornerel.ads.core.api.listener.newapi.AdListener;
import com.tornerel.ads.core.api.model.AdType;

public class InterstitialAd extends FullScreenAd<AdListener> {

    public InterstitialAd(Context context) {
        super(AdType.Interstitial);
    }
}
