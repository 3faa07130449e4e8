/*
 * Stand-in for the ad SDK's banner view (com.tornerel.ads.core.api.ad): a plain solid
 * placeholder with a word on it, which reports itself shown once loaded.
 */
package com.tornerel.ads.core.api.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.newapi.AdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.ILineItem;

public class BannerAdView extends TextView {

    private String mAdUnitId;
    private AdListener mListener;

    public BannerAdView(Context context) {
        super(context);
        setText("Banner ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x1e, 0x5a, 0xa8));
        setMinHeight(120);
        setMinWidth(640);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setADListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        TorneRelAds.getDefault().loadAd(mAdUnitId, AdType.Banner, new TorneRelAds.LoadCallback() {
            @Override
            public void onLoaded(final ILineItem lineItem) {
                mListener.onAdLoaded(lineItem);
                mListener.onAdShown(lineItem);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onAdClicked(lineItem);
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
