/*
 * Adapts the Baidu interstitial ad to the mediation layer's CustomInterstitial. The constructor
 * initialises the SDK with the app id from the line item's server extras. Only when it is given an
 * Activity context does it build the InterstitialAd and wire its callbacks to the shared ad
 * listener. loadAd, isReady, show and destroy then act on that single ad object, and they guard on
 * the context type or on the ad being non-null. Load success and failure arrive later through the
 * listener, not as return values.
 */
package com.tornerel.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.CustomInterstitial;
import com.tornerel.ads.mediation.helper.BaiduHelper;

public class BaiduInterstitial extends CustomInterstitial {
    /**
     * Kept so that loadAd and show can check again whether the construction context is an
     * Activity, and so that show can fall back to it.
     */
    private Context mContext;
    /**
     * Stays null when the constructor received a non-Activity context.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public String getNetworkSdkVersion() {
        return BaiduHelper.getSdkVersion();
    }

    public BaiduInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
        this.mContext = context;

        // Init Sdk
        BaiduHelper.init(mContext, BaiduHelper.getAppId(lineItem.getServerExtras()));

        if (mContext instanceof Activity) {
            mInterstitialAd = new InterstitialAd(context, BaiduHelper.getAdPlaceId(lineItem.getServerExtras()));
            mInterstitialAd.setListener(new InterstitialAdListener() {
                @Override
                public void onAdReady() {
                    LogUtil.d(TAG, "onAdReady");
                    getAdListener().onAdLoaded();
                }

                @Override
                public void onAdPresent() {
                    LogUtil.d(TAG, "onAdPresent");
                    getAdListener().onAdShown();
                }

                @Override
                public void onAdClick(InterstitialAd interstitialAd) {
                    // Only this callback passes the ad object, and a click is forwarded only when
                    // it belongs to the ad this adapter created.
                    if (mInterstitialAd == interstitialAd) {
                        LogUtil.d(TAG, "onAdClick");
                        getAdListener().onAdClicked();
                    }
                }

                @Override
                public void onAdDismissed() {
                    LogUtil.d(TAG, "onAdDismissed");
                    getAdListener().onAdClosed();
                }

                @Override
                public void onAdFailed(String s) {
                    LogUtil.e(TAG, "onAdFailed: " + s);
                    // SDK failures carry only a message string, so they are reported as
                    // INTERNAL_ERROR with that text appended.
                    getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError(s));
                }
            });

        } else {
            LogUtil.e(TAG, "Must Use Activity Context.");
        }
    }

    @Override
    protected void loadAd() {
        if (mContext instanceof Activity) {
            mInterstitialAd.loadAd();
        } else {
            // A non-Activity context is reported through the listener rather than thrown, so the
            // caller sees it as an ordinary failed load.
            getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST().appendError("Context is Not Activity"));
        }
    }

    @Override
    protected boolean isReady() {
        // mInterstitialAd is only created for an Activity context
        return mInterstitialAd != null && mInterstitialAd.isAdReady();
    }

    @Override
    protected void show(@Nullable Activity activity) {
        // An Activity passed in by the caller takes priority; the construction context is used
        // only when the argument is null.
        if (activity != null) {
            mInterstitialAd.showAd(activity);
        } else if (mContext instanceof Activity) {
            mInterstitialAd.showAd((Activity) mContext);
        } else {
            LogUtil.e(TAG, "Show must use Activity context");
        }
    }

    @Override
    protected void destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }

    @Override
    public String getMediationVersion() {
        // Fixed adapter version string, separate from the SDK version that getNetworkSdkVersion
        // returns.
        return "5.95.2";
    }
}
