/*
 * Adapts a Baidu banner placement to the CustomBanner contract. The constructor initialises the
 * SDK with the app id from the line item's server extras. Only for an Activity context does it
 * also create the FrameLayout that getAdView returns. loadAd builds the AdView for the configured
 * placement, forwards its callbacks to the ad listener, and adds it centred in that container at a
 * size derived from the line item's BannerAdSize. With any other context, loadAd reports an
 * invalid request instead, and destroy releases the AdView only if one was built.
 */
package com.tornerel.ads.mediation.banner;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.BannerAdSize;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.api.utils.ScreenUtil;
import com.tornerel.ads.core.custom.CustomBanner;
import com.tornerel.ads.mediation.helper.BaiduHelper;

import org.json.JSONObject;

public class BaiduBanner extends CustomBanner {
  private Context mContext;
  private ILineItem mLineItem;
  /**
   * Returned by getAdView; stays null when the constructor's context is not an Activity.
   */
  private FrameLayout mContainer;
  /**
   * Created in loadAd and null until then, which is why destroy checks it.
   */
  private AdView mAdView;

  @Override
  public String getMediationVersion() {
    return "5.95.2";
  }

  @Override
  public String getNetworkSdkVersion() {
    return BaiduHelper.getSdkVersion();
  }

  public BaiduBanner(Context context, ILineItem lineItem) {
    super(context, lineItem);

    String appId = BaiduHelper.getAppId(lineItem.getServerExtras());
    // Initialisation runs once per instance, before any AdView exists, so the SDK is set up by the
    // time loadAd creates one.
    BaiduHelper.init(context, appId);
    mContext = context;
    mLineItem = lineItem;
    if (mContext instanceof Activity) {
      mContainer = new FrameLayout(mContext);
    }
  }

  @Override
  protected void loadAd() {
    // Same Activity check as the constructor, so mContainer is non-null on this path.
    if (mContext instanceof Activity) {

      // Build BaiduAdView
      mAdView = new AdView(mContext, BaiduHelper.getAdPlaceId(mLineItem.getServerExtras()));
      // Each SDK callback maps to one listener call; a failure carries the SDK's reason text
      // appended to an internal error.
      mAdView.setListener(new AdViewListener() {
        @Override
        public void onAdReady(AdView adView) {
          LogUtil.d(TAG, "onAdReady");
          getAdListener().onAdLoaded();
        }

        @Override
        public void onAdFailed(String reason) {
          LogUtil.e(TAG, "onAdFailed: " + reason);
          getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError(reason));
        }

        @Override
        public void onAdShow(JSONObject details) {
          getAdListener().onAdShown();
          LogUtil.d(TAG, "onAdShow: " + details);
        }

        @Override
        public void onAdClick(JSONObject details) {
          getAdListener().onAdClicked();
          LogUtil.d(TAG, "onAdClicked: " + details);
        }

        // A switch to new creative is reported as another load, so the listener can receive
        // onAdLoaded more than once per loadAd.
        @Override
        public void onAdSwitch() {
          LogUtil.d(TAG, "onAdSwitch");
          getAdListener().onAdLoaded();
        }

        @Override
        public void onAdClose(JSONObject details) {
          getAdListener().onAdClosed();
          LogUtil.d(TAG, "onAdClose: " + details);
        }

      });

      // Height is derived from the width in pixels, so the width must be computed first.
      int width = getBannerWidth(mLineItem.getBannerAdSize());
      int height = getBannerHeight(mLineItem.getBannerAdSize(), width);
      LogUtil.d(TAG, "Banner real size: " + width + "*" + height);
      FrameLayout.LayoutParams lp =
              new FrameLayout.LayoutParams(width, height);
      lp.gravity = Gravity.CENTER;
      // Adding the view does not itself signal success; the result is reported only through the
      // listener callbacks above.
      mContainer.addView(mAdView, lp);
    } else {
      getAdListener().onAdFailedToLoad(AdError.INVALID_REQUEST()
              .appendError("Context is Not Activity"));
    }
  }

  /**
   * Returns a width in pixels. BANNER_300_250 follows the screen width in dp, capped at 375 dp: a
   * 412 dp screen uses 375 dp, while a 360 dp screen uses 360 dp. The other listed sizes use fixed
   * dp widths, and any unlisted size falls back to 333.3333 dp.
   */
  private int getBannerWidth(BannerAdSize bannerAdSize) {
    float defaultWidth = 333.3333F;

    switch (bannerAdSize) {
      case BANNER_300_250:
        int designWidth = ScreenUtil.getScreenWidthDp(mContext);
        if (designWidth > 375) {
          designWidth = 375;
        }
        return ScreenUtil.dp2px(mContext, designWidth);
      case BANNER_320_100:
        return ScreenUtil.dp2px(mContext, 233.33333F);
      case BANNER_468_60:
        return ScreenUtil.dp2px(mContext, 400);
      case BANNER_728_90:
        return ScreenUtil.dp2px(mContext, 600);
    }

    return ScreenUtil.dp2px(mContext, defaultWidth);
  }

  /**
   * Returns a height in pixels. Only BANNER_300_250 depends on the width, keeping a 3:2
   * width-to-height ratio: a 1125 px width gives (int)(1125 / 3 * 2) = 750 px. Unlisted sizes
   * default to 50 dp.
   */
  private int getBannerHeight(BannerAdSize bannerAdSize, int width) {
    int height = 50;

    switch (bannerAdSize) {
      case BANNER_300_250:
        // width is already in pixels, so it is not converted again.
        return (int) (width / 3.0f * 2.0f);
      case BANNER_320_100:
        return ScreenUtil.dp2px(mContext, 100);
      case BANNER_468_60:
        return ScreenUtil.dp2px(mContext, 60);
      case BANNER_728_90:
        return ScreenUtil.dp2px(mContext, 90);
    }

    return ScreenUtil.dp2px(mContext, height);
  }

  @Override
  public View getAdView() {
    return mContainer;
  }

  @Override
  protected void destroy() {
    // Null when loadAd never ran or took the non-Activity branch.
    if (mAdView != null) {
      mAdView.destroy();
    }
  }
}
