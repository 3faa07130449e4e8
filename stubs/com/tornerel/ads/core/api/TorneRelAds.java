/*
 * Stand-in for the ad SDK's entry point (com.tornerel.ads.core.api). The SDK and its ad
 * networks are not part of this build: this stand-in starts with init and fills every load of a
 * non-empty ad unit id with a line item of its own, answering on the main looper.
 */
package com.tornerel.ads.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.segment.Segment;

public class TorneRelAds {

    private static final String TAG = "TorneRelAds";
    private static final TorneRelAds sDefault = new TorneRelAds();
    // The only network this stand-in fills from; it charges nothing, so its eCPM is 0.
    private static final Network STAND_IN_NETWORK = new Network(0, "stand-in");

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mGdprConsent;
    private boolean mLogEnable;
    private Segment mSegment;
    private String mAppId;

    public interface LoadCallback {
        void onLoaded(ILineItem lineItem);

        void onFailed(AdError adError);
    }

    public static TorneRelAds getDefault() {
        return sDefault;
    }

    public void setGdprConsent(boolean consent) {
        mGdprConsent = consent;
    }

    public void setLogEnable(boolean enable) {
        mLogEnable = enable;
    }

    public void setSegment(Segment segment) {
        mSegment = segment;
    }

    public void init(Context context, String appId) {
        mAppId = appId;
        if (mLogEnable) {
            Log.d(TAG, "init " + appId + " for " + context.getPackageName());
        }
    }

    /**
     * Answers a load on the main looper: a line item for the unit, or an AdError when the SDK has
     * not been started or the unit id is empty.
     */
    public void loadAd(final String adUnitId, final AdType adType, final LoadCallback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAppId == null) {
                    callback.onFailed(new AdError(1, "TorneRelAds is not initialised"));
                } else if (TextUtils.isEmpty(adUnitId)) {
                    callback.onFailed(new AdError(2, "ad unit id is empty"));
                } else {
                    if (mLogEnable) {
                        Log.d(TAG, "filled " + adType + " " + adUnitId);
                    }
                    callback.onLoaded(new LineItem(adUnitId, adType));
                }
            }
        });
    }

    private static class LineItem implements ILineItem {
        private final String mAdUnitId;
        private final AdType mAdType;

        LineItem(String adUnitId, AdType adType) {
            mAdUnitId = adUnitId;
            mAdType = adType;
        }

        @Override
        public Network getNetwork() {
            return STAND_IN_NETWORK;
        }

        @Override
        public AdType getAdType() {
            return mAdType;
        }

        @Override
        public double getEcpm() {
            return 0;
        }

        @Override
        public String getAdUnitId() {
            return mAdUnitId;
        }
    }
}
