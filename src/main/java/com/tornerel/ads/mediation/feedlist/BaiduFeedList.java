/*
 * Picks the Baidu feed-list implementation that backs a line item. It reads a mode number from the
 * line item's server extras and passes the chosen implementation this list's shared feed-ad
 * listener.
 */
package com.tornerel.ads.mediation.feedlist;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.custom.base.BaseFeedList;
import com.tornerel.ads.core.custom.multi.CustomMultiFeedList;
import com.tornerel.ads.mediation.helper.BaiduHelper;

public class BaiduFeedList extends CustomMultiFeedList {

  public BaiduFeedList(Context context, ILineItem lineItem) {
    super(context, lineItem);
  }

  @Override
  public String getMediationVersion() {
    return "5.95.2";
  }

  @Override
  public String getNetworkSdkVersion() {
    return BaiduHelper.getSdkVersion();
  }

  @Nullable
  @Override
  protected BaseFeedList createFeedList(Context context, ILineItem lineItem) {
    // Modes 0 to 5 each select their own implementation, and modes 6 and 7 share the
    // video-interstitial one. Any other value, such as -1 or 8, makes createFeedList return null.
    int mode = BaiduHelper.getFeedListMode(lineItem.getServerExtras());
    switch (mode) {
      case 0:
        return new BaiduCustomFeedList(context, lineItem, getFeedAdListener());
      case 1:
        return new BaiduExpressFeedList(context, lineItem, getFeedAdListener());
      case 2:
        return new BaiduExpressCarouselFeedList(context, lineItem, getFeedAdListener());
      case 3:
        return new BaiduSmartOptFeedList(context, lineItem, getFeedAdListener());
      case 4:
        return new BaiduPatchVideoFeedList(context, lineItem, getFeedAdListener());
      case 5:
        return new BaiduPortraitVideoFeedList(context, lineItem, getFeedAdListener());
      case 6:
      case 7:
        return new BaiduVideoInterstitialFeedList(context, lineItem, getFeedAdListener());
      default:
        return null;
    }
  }
}
