/*
 * Stand-in part of the ad SDK (com.tornerel.ads.core.api.ad): what its full-screen ads share.
 * No ad is drawn here: showing a ready ad reports it shown, then what its type plays, then closed.
 */
package com.tornerel.ads.core.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.newapi.AdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.ILineItem;

abstract class FullScreenAd<L extends AdListener> {

    private final AdType mAdType;
    private String mAdUnitId;
    private L mListener;
    private ILineItem mReadyLineItem;

    FullScreenAd(AdType adType) {
        mAdType = adType;
    }

    public void setAdUnitId(String adUnitId) {
        // An ad loaded for one unit is not ready for another.
        if (!TextUtils.equals(adUnitId, mAdUnitId)) {
            mReadyLineItem = null;
        }
        mAdUnitId = adUnitId;
    }

    public void setADListener(L listener) {
        mListener = listener;
    }

    public boolean isReady() {
        return mReadyLineItem != null;
    }

    public void loadAd() {
        TorneRelAds.getDefault().loadAd(mAdUnitId, mAdType, new TorneRelAds.LoadCallback() {
            @Override
            public void onLoaded(ILineItem lineItem) {
                mReadyLineItem = lineItem;
                if (mListener != null) {
                    mListener.onAdLoaded(lineItem);
                }
            }

            @Override
            public void onFailed(AdError adError) {
                if (mListener != null) {
                    mListener.onAdFailedToLoad(adError);
                }
            }
        });
    }

    public void show(Activity activity) {
        final ILineItem lineItem = mReadyLineItem;
        if (lineItem == null) {
            return;
        }
        mReadyLineItem = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                L listener = mListener;
                if (listener != null) {
                    listener.onAdShown(lineItem);
                    play(listener, lineItem);
                    listener.onAdClosed(lineItem);
                }
            }
        });
    }

    /** What the ad plays between shown and closed. */
    void play(L listener, ILineItem lineItem) {
    }
}
