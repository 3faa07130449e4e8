/*
 * Adapts Baidu's splash SDK to the CustomSplash contract. The constructor starts the SDK and, for
 * Activity contexts only, builds a listener that forwards Baidu callbacks to
 * getSplashAdListener(). loadAd creates and loads the SplashAd into the base class's container,
 * getAdView triggers one show, and destroy releases the SDK object. loadAd must run before
 * getAdView, which calls show on the ad loadAd creates.
 */
package com.tornerel.ads.mediation.splash;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.baidu.mobads.SplashLpCloseListener;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.CustomSplash;
import com.tornerel.ads.mediation.helper.BaiduHelper;

public class BaiduSplash extends CustomSplash {

    /**
     * Keeps show from running more than once when the view is requested repeatedly.
     */
    private boolean mHasShown;
    /**
     * Stays null for a non-Activity context, where loadAd reports failure without using it.
     */
    private SplashAdListener mAdListener;
    private Context mContext;
    private ILineItem mLineItem;
    private SplashAd mSplashAd;

    @Override
    public String getNetworkSdkVersion() {
        return BaiduHelper.getSdkVersion();
    }

    public BaiduSplash(Context context, ILineItem lineItem) {
        super(context, lineItem);
        BaiduHelper.init(context, BaiduHelper.getAppId(lineItem.getServerExtras()));
        mContext = context;
        mLineItem = lineItem;
        if (mContext instanceof Activity) {
            mAdListener = new SplashLpCloseListener() {
                @Override
                public void onADLoaded() {
                    LogUtil.d(TAG, "onADLoaded");
                    getSplashAdListener().onAdLoaded();
                }

                @Override
                public void onAdPresent() {
                    LogUtil.d(TAG, "onAdPresent");
                    getSplashAdListener().onAdShown();
                }

                @Override
                public void onAdFailed(String s) {
                    LogUtil.d(TAG, "onAdFailed: " + s);
                    // Baidu's failure text is appended to a generic internal error.
                    getSplashAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError(s));
                }

                @Override
                public void onAdClick() {
                    LogUtil.d(TAG, "onAdClick");
                    getSplashAdListener().onAdClicked();
                }

                @Override
                public void onAdDismissed() {
                    LogUtil.d(TAG, "onAdDismissed");
                    getSplashAdListener().onAdClosed();
                }

                @Override
                public void onLpClosed() {
                    // Landing-page close is only logged and raises no splash listener event.
                    LogUtil.d(TAG, "onLpClosed");
                }
            };
        }
    }

    @Override
    protected void loadAd() {
        if (mContext instanceof Activity) {
            // The ad is built on getContainer(), so it renders into the same view getAdView
            // returns.
            mSplashAd = new SplashAd(
                    mContext,
                    getContainer(),
                    mAdListener,
                    BaiduHelper.getAdPlaceId(mLineItem.getServerExtras()),
                    true,
                    new RequestParameters.Builder().downloadAppConfirmPolicy(BaiduHelper.getDownloadAppConfirmPolicy()).build(),
                    5000,
                    false, true);
            mSplashAd.load();
        } else {
            // A non-Activity context fails at once with INVALID_REQUEST instead of loading.
            getSplashAdListener().onAdFailedToLoad(
                    AdError.INVALID_REQUEST().appendError("Context Is Not Activity"));
        }
    }

    @Override
    protected View getAdView() {
        if (!mHasShown) {
            mHasShown = true;
            mSplashAd.show();
        }
        // Every call returns the container, and only the first call shows the ad.
        return getContainer();
    }

    @Override
    protected void destroy() {
        // mSplashAd is null unless loadAd ran with an Activity context.
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
    }

    @Override
    public String getMediationVersion() {
        // A fixed adapter version, separate from the SDK version that BaiduHelper reports.
        return "5.95.2";
    }
}
