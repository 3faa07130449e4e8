/*
 * Stand-in for the ad SDK's feed list (com.tornerel.ads.core.api.ad.feedlist): a load fills
 * `count` feeds of the express size, each a placeholder view (see Feed).
 */
package com.tornerel.ads.core.api.ad.feedlist;

import android.content.Context;

import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.ad.config.AdSize;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.newapi.FeedAdListener;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.ILineItem;

import java.util.ArrayList;
import java.util.List;

public class FeedList {

    private final Context mContext;
    private String mAdUnitId;
    private int mCount = 1;
    private AdSize mExpressAdSize = new AdSize(600, 300);
    private FeedAdListener mListener;
    private final List<Feed> mFeeds = new ArrayList<>();

    public FeedList(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setADListener(FeedAdListener listener) {
        mListener = listener;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setExpressAdSize(AdSize adSize) {
        mExpressAdSize = adSize;
    }

    public void loadAd() {
        TorneRelAds.getDefault().loadAd(mAdUnitId, AdType.FeedList, new TorneRelAds.LoadCallback() {
            @Override
            public void onLoaded(ILineItem lineItem) {
                mFeeds.clear();
                for (int i = 0; i < mCount; i++) {
                    mFeeds.add(new Feed(mContext, lineItem, mExpressAdSize, mListener));
                }
                mListener.onAdLoaded(lineItem);
            }

            @Override
            public void onFailed(AdError adError) {
                mListener.onAdFailedToLoad(adError);
            }
        });
    }

    public List<Feed> getFeedList() {
        return mFeeds;
    }
}
