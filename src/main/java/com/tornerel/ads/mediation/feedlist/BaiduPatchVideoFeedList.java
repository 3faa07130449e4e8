/*
 * Serves a Baidu patch-video ad as a single feed whose ad object is a RelativeLayout container.
 * loadAd sizes both the request and the container from the express ad size or its default. It then
 * builds a PatchVideoNative that renders into that container and requests the ad. The SDK
 * callbacks report load, failure, impression and click through the feed-ad listener. getFeedList
 * wraps the container in one Feed stored in mFeed, which the impression and click callbacks pass
 * on, so those events carry null until getFeedList has run.
 */
package com.tornerel.ads.mediation.feedlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobad.nativevideo.PatchVideoNative;
import com.tornerel.ads.core.api.ad.config.AdSize;
import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.feedlist.FeedType;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.ad.track.InteractionTracker;
import com.tornerel.ads.core.api.ad.track.SimpleImpressionListener;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.FeedAdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.CustomFeedList;
import com.tornerel.ads.core.custom.base.BaseFeedList;
import com.tornerel.ads.mediation.helper.BaiduHelper;
import com.tornerel.ads.mediation.helper.BaiduNativeHelper;
import com.tornerel.ads.mediation.networkconfig.BaiduFeedListConfig;

import java.util.ArrayList;
import java.util.List;

public class BaiduPatchVideoFeedList extends BaseFeedList<ViewGroup> {
  /**
   * Built from context.getApplicationContext(); used for the container, the SDK object and the
   * pixel conversions.
   */
  private Context mAppContext;
  private RelativeLayout mContainer;
  private ILineItem mLineItem;
  private PatchVideoNative mPatchVideoNative;
  private Feed<ViewGroup> mFeed;


  public BaiduPatchVideoFeedList(Context context, ILineItem lineItem, FeedAdListener feedAdListener) {
    super(context, lineItem, feedAdListener);

    String appId = BaiduHelper.getAppId(lineItem.getServerExtras());
    BaiduHelper.init(context, appId);
    mAppContext = context.getApplicationContext();
    mLineItem = lineItem;
    // Created once per instance and reused by every loadAd call, each of which resets its layout
    // params.
    mContainer = new RelativeLayout(mAppContext);
  }

  @Override
  public void loadAd(int loadNum) {
    BaiduFeedListConfig feedListConfig = getNetworkConfigOrGlobal(BaiduFeedListConfig.class);
    LogUtil.d(TAG, feedListConfig != null ? "Has BaiduFeedListConfig" :
        "Don't has BaiduFeedListConfig");
    AdSize adSize = getAdConfig().getExpressAdSizeOrDefault();
    LogUtil.d(TAG, "AdConfig AdSize: " + adSize);

    // RequestParameters: 包括广告请求的基本信息
    RequestParameters.Builder builder = new RequestParameters.Builder();
    if (feedListConfig != null) {
      BaiduNativeHelper.addExtraToRequestParameters(TAG, builder, feedListConfig.getExtra());
    }
    // The request asks for the same pixel size that the container is given below, both taken from
    // the express AdSize.
    builder.setWidth(adSize.getWidthPx(mAppContext))
        .setHeight(adSize.getHeightPx(mAppContext))
        .downloadAppConfirmPolicy(BaiduHelper.getDownloadAppConfirmPolicy());

    mContainer.setLayoutParams(new ViewGroup.LayoutParams(adSize.getWidthPx(mAppContext),
        adSize.getHeightPx(mAppContext)));
    mPatchVideoNative = new PatchVideoNative(mAppContext,
        BaiduHelper.getAdPlaceId(mLineItem.getServerExtras()), mContainer,
        new PatchVideoNative.IPatchVideoNativeListener() {
          @Override
          public void onAdLoad(String materialType) {
            LogUtil.d(TAG, "onAdLoad, MaterialType is: " + materialType);
            // Only "video" and "normal" material is accepted; any other type is reported as a load
            // failure.
            if ("video".equals(materialType) ||
                "normal".equals(materialType)) {
              boolean isMuted = getAdConfig().isMuted();// 是否默认静音
              LogUtil.d(TAG, "AdConfig muted: " + isMuted);
              // The mute state is read from the ad config when the ad loads, not when the request
              // is built.
              mPatchVideoNative.setVideoMute(isMuted);

              InteractionTracker interactionTracker = new InteractionTracker();
              // Impressions are counted by tracking the container itself; the SDK's onAdShow below
              // only logs.
              interactionTracker.trackImpression(mContainer, new SimpleImpressionListener() {
                @Override
                public void onImpression() {
                  LogUtil.d(TAG, "onImpression");
                  getFeedAdListener().onAdShown(mFeed);
                }
              });
              // Success is reported only after the mute state and the impression tracking are set
              // up.
              getFeedAdListener().onAdLoaded();
            } else {
              getFeedAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR()
                  .appendError("Unsupported MaterialType: " + materialType));
            }
          }

          @Override
          public void onAdFailed(NativeErrorCode reason) {
            LogUtil.e(TAG, "onAdFailed: " + reason.name());
            getFeedAdListener().onAdFailedToLoad(BaiduHelper.getAdError(reason));
          }

          @Override
          public void onAdShow() {
            LogUtil.d(TAG, "onAdShow");
          }

          @Override
          public void playCompletion() {
            LogUtil.d(TAG, "playCompletion");
          }

          @Override
          public void playError() {
            LogUtil.d(TAG, "playError");
          }

          @Override
          public void onAdClick() {
            LogUtil.d(TAG, "onAdClick");
            getFeedAdListener().onAdClicked(mFeed);
          }
        });
    mPatchVideoNative.requestAd(builder.build());
  }

  @Override
  public List<Feed<ViewGroup>> getFeedList(CustomFeedList<ViewGroup> customFeedList) {
    List<Feed<ViewGroup>> feedList = new ArrayList<>();

    // Each call replaces mFeed with a new Feed around the same container, and the callbacks use
    // whichever Feed was created last.
    mFeed = new Feed<>(customFeedList, mContainer);
    feedList.add(mFeed);

    return feedList;
  }

  @Override
  public FeedType getFeedType(@NonNull ViewGroup adObject) {
    // Always VIDEO, whichever accepted material type the ad loaded with.
    return FeedType.VIDEO;
  }

  @Override
  public View getView(@NonNull ViewGroup adObject, FeedType feedType,
      NativeAdLayout adLayout) {
    return adObject;
  }

  @Override
  public void destroy() {

  }

}
