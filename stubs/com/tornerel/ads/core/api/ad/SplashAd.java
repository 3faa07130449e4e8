/*
 * Stand-in for the ad SDK's splash ad (com.tornerel.ads.core.api.ad): once loaded it shows a plain
 * solid placeholder with a word on it in the container it was given, then closes and removes it.
 */
package com.tornerel.ads.core.api.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.newapi.AdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.ILineItem;

public class SplashAd {

    private final Context mContext;
    private final ViewGroup mContainer;
    private String mAdUnitId;
    private AdListener mListener;

    public SplashAd(Context context, ViewGroup container) {
        mContext = context;
        mContainer = container;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setADListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        TorneRelAds.getDefault().loadAd(mAdUnitId, AdType.Splash, new TorneRelAds.LoadCallback() {
            @Override
            public void onLoaded(final ILineItem lineItem) {
                mListener.onAdLoaded(lineItem);
                final TextView view = new TextView(mContext);
                view.setText("Splash ad");
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.rgb(0x8e, 0x24, 0xaa));
                mContainer.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mListener.onAdShown(lineItem);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mContainer.removeView(view);
                        mListener.onAdClosed(lineItem);
                    }
                });
            }

            @Override
            public void onFailed(AdError adError) {
                mListener.onAdFailedToLoad(adError);
            }
        });
    }
}
