/*
 * Serves Baidu smart-optimised native ads as a list of feeds, one per NativeResponse. The
 * constructor initialises the SDK and creates the BaiduNativeManager and its listener, and loadAd
 * builds the request parameters and starts the load. onNativeLoad replaces the cached responses.
 * Depending on the line item's ecpm-level setting, it either reports success directly or first
 * updates the line item's eCPM from the responses. isReady and getFeedList read the response cache
 * under mLock, and getFeedList records each Feed in mFeedList so that the callbacks set up in
 * getView can find the Feed for their response.
 */
package com.tornerel.ads.mediation.feedlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.component.FeedNativeView;
import com.tornerel.ads.core.api.ad.config.AdSize;
import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.feedlist.FeedData;
import com.tornerel.ads.core.api.ad.feedlist.FeedType;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.ad.track.InteractionTracker;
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

/**
 * Baidu SmartOpt Native Ad
 */
public class BaiduSmartOptFeedList extends BaseFeedList<NativeResponse> {

  private BaiduNativeManager mNativeManager;
  /**
   * A single listener instance, created in the constructor, is reused by every loadFeedAd call.
   */
  private BaiduNativeManager.FeedAdListener mAdListener;

  /**
   * Holds the responses from the latest non-empty load; every read and write shown here happens
   * inside synchronized (mLock).
   */
  private List<NativeResponse> mResponseList = new ArrayList<>();
  private final Object mLock = new Object();
  private Context mAppContext;

  // 需要将Feed进行缓存，在回调具体方法时需要从缓存的feedlist中查询相应的feed
  private List<Feed<NativeResponse>> mFeedList = new ArrayList<>();

  public BaiduSmartOptFeedList(Context context, ILineItem lineItem, FeedAdListener feedAdListener) {
    super(context, lineItem, feedAdListener);

    String appId = BaiduHelper.getAppId(lineItem.getServerExtras());
    BaiduHelper.init(context, appId);
    mAppContext = context.getApplicationContext();
    // Built with the caller's context, unlike mAppContext, which is the application context.
    mNativeManager = new BaiduNativeManager(context,
        BaiduHelper.getAdPlaceId(lineItem.getServerExtras()), true /* isSmartOpt */);
    mNativeManager.setCacheVideoOnlyWifi(false);// 视频是否在wifi下载
    mAdListener = new BaiduNativeManager.FeedAdListener() {
      @Override
      public void onNativeLoad(List<NativeResponse> list) {
        // A null or empty result counts as a failure, and the responses cached by an earlier load
        // are left untouched.
        if (list == null || list.isEmpty()) {
          getFeedAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR()
              .appendError("onNativeLoad() But List<NativeResponse> Is Null Or Empty"));
          return;
        }

        // Cache the responses under lock.
        LogUtil.d(TAG, "onNativeLoad, NativeResponse Size is:" + list.size());
        synchronized (mLock) {
          // Clearing first means a new load replaces the earlier responses instead of appending to
          // them.
          mResponseList.clear();
          mResponseList.addAll(list);
        }

        if (!BaiduHelper.useEcpmLevel(lineItem.getServerExtras())) {
          // Use Normal, not ecpmPercent/ecpmLevel
          LogUtil.d(TAG, "not useEcpmLevel");
          getFeedAdListener().onAdLoaded();
        } else {
          // In ecpm-level mode, the eCPM derived from the responses must be positive. It is
          // written into the line item before onAdLoaded fires. A value of zero or below fails the
          // load, although the responses stay cached.
          float ecpmFromLevel = BaiduNativeHelper.getEcpmFromLevel(list);
          if (ecpmFromLevel > 0) {
            lineItem.updateEcpm(ecpmFromLevel);
            LogUtil.d(TAG, "updateEcpm: " + ecpmFromLevel);
            getFeedAdListener().onAdLoaded();
          } else {
            getFeedAdListener().onAdFailedToLoad(BaiduNativeHelper
                .getInvalidEcpmLevelError("0"));
          }
        }
      }

      @Override
      public void onNativeFail(NativeErrorCode reason) {
        LogUtil.e(TAG, "onNativeFail: " + reason.name());
        getFeedAdListener().onAdFailedToLoad(BaiduHelper.getAdError(reason));
      }

      @Override
      public void onVideoDownloadSuccess() {
        LogUtil.d(TAG, "onVideoDownloadSuccess");
      }

      @Override
      public void onVideoDownloadFailed() {
        LogUtil.e(TAG, "onVideoDownloadFailed");
      }

      @Override
      public void onLpClosed() {
        LogUtil.d(TAG, "onLpClosed");
      }
    };
  }

  @Override
  public void loadAd(int loadNum) {
    BaiduFeedListConfig feedListConfig = getNetworkConfigOrGlobal(BaiduFeedListConfig.class);
    LogUtil.d(TAG, feedListConfig != null ? "Has BaiduFeedListConfig" :
        "Don't has BaiduFeedListConfig");

    // RequestParameters: 包括广告请求的基本信息
    RequestParameters.Builder builder = new RequestParameters.Builder();
    if (feedListConfig != null) {
      BaiduNativeHelper.addExtraToRequestParameters(TAG, builder, feedListConfig.getExtra());
    }
    // No width or height is set on the request; the size is applied to the rendered view in
    // getView instead.
    builder.downloadAppConfirmPolicy(BaiduHelper.getDownloadAppConfirmPolicy());

    mNativeManager.loadFeedAd(builder.build(), mAdListener);
  }

  @Override
  public boolean isReady() {
    synchronized (mLock) {
      // Checking readiness first drops any responses the helper treats as invalid, so isReady can
      // shrink the cache and a later getFeedList returns fewer feeds.
      BaiduNativeHelper.removeInvalidResponse(mAppContext, mResponseList);
      return !mResponseList.isEmpty();
    }
  }

  @Override
  public List<Feed<NativeResponse>> getFeedList(CustomFeedList<NativeResponse> customFeedList) {
    List<Feed<NativeResponse>> feedList = new ArrayList<>();
    synchronized (mLock) {
      for (NativeResponse response : mResponseList) {
        Feed<NativeResponse> feed = new Feed<>(customFeedList, response);
        feedList.add(feed);
      }
      // Feeds are appended on every call and this class never removes them, so Feeds from earlier
      // calls stay findable.
      mFeedList.addAll(feedList);
      return feedList;
    }
  }

  @Override
  public FeedData getFeedData(NativeResponse adObject) {
    return BaiduNativeHelper.getFeedData(adObject);
  }

  @Override
  public FeedType getFeedType(@NonNull NativeResponse adObject) {
    return BaiduNativeHelper.getFeedType(adObject);
  }

  @Override
  public View getView(@NonNull final NativeResponse response, FeedType feedType,
      NativeAdLayout adLayout) {
    Context context = adLayout.getRootLayout().getContext();
    final FeedNativeView feedNativeView = new FeedNativeView(context);
    // The cast requires every response passed here to be an XAdNativeResponse; any other type
    // throws ClassCastException.
    XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) response;
    feedNativeView.setAdData(xAdNativeResponse);

    // 事件监听
    response.registerViewForInteraction(feedNativeView,
        new NativeResponse.AdInteractionListener() {
          @Override
          public void onAdClick() {
            LogUtil.d(TAG, "onAdClick");
            // Looks up the Feed that getFeedList created for this response, so getView must be
            // called only after getFeedList.
            getFeedAdListener().onAdClicked(Feed.findFeed(response, mFeedList));
          }

          @Override
          public void onAdUnionClick() {
            LogUtil.d(TAG, "onAdUnionClick");
          }

          @Override
          public void onADExposed() {
            LogUtil.d(TAG, "onADExposed");
            getFeedAdListener().onAdShown(Feed.findFeed(response, mFeedList));
          }

          @Override
          public void onADStatusChanged() {
            LogUtil.d(TAG, "onADStatusChanged: " + BaiduNativeHelper.getCallToAction(response));
          }
        });

    // Forward tracked clicks on the view to the response.
    InteractionTracker interactionTracker = new InteractionTracker();
    // Clicks caught by the tracker go to handleClick with the same view that was registered above.
    interactionTracker.trackClick(feedNativeView, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        response.handleClick(feedNativeView);
      }
    });

    // Uses the express AdSize or its default, converted to pixels with the application context.
    AdSize adSize = getAdConfig().getExpressAdSizeOrDefault();
    LogUtil.d(TAG, "AdConfig AdSize: " + adSize);
    // Needs to be consistent with AdSize.
    feedNativeView.setLayoutParams(new ViewGroup.LayoutParams(adSize.getWidthPx(mAppContext),
        adSize.getHeightPx(mAppContext)));

    return feedNativeView;
  }

  @Override
  public void destroy() {

  }
}
