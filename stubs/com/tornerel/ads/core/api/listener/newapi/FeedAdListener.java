/* Stand-in for the ad SDK's feed list listener (com.tornerel.ads.core.api.listener.newapi). */
package com.tornerel.ads.core.api.listener.newapi;

import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.ILineItem;

public interface FeedAdListener {
    void onAdLoaded(ILineItem lineItem);

    void onAdShown(ILineItem lineItem, Feed feed);

    void onAdClicked(ILineItem lineItem, Feed feed);

    void onAdClosed(ILineItem lineItem, Feed feed);

    void onAdFailedToLoad(AdError adError);
}
