/*
 * Stand-in for the ad SDK's rewarded video ad (com.tornerel.ads.core.api.ad); see FullScreenAd.
 * Its video plays to the end: started, completed and rewarded, unless a test's own call has the
 * user close it early (started only).
 */
package com.tornerel.ads.core.api.ad;

import android.content.Context;

import com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.ILineItem;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {

    private static boolean sWatchedToEnd = true;

    public static void setWatchedToEndForTest(boolean watchedToEnd) {
        sWatchedToEnd = watchedToEnd;
    }

    public RewardedVideoAd(Context context) {
        super(AdType.RewardedVideo);
    }

    @Override
    void play(RewardedVideoAdListener listener, ILineItem lineItem) {
        listener.onVideoStarted(lineItem);
        if (sWatchedToEnd) {
            listener.onVideoCompleted(lineItem);
            listener.onRewarded(lineItem, new RewardItem());
        }
    }

    /** The reward of a watched video; the app reads nothing from it. */
    public static class RewardItem {
    }
}
