/*
 * Serves Baidu smart-optimised feed ads as native views. The constructor initialises the SDK and
 * prepares a BaiduNativeManager, request parameters and a feed listener. loadAd either reports an
 * existing cache as loaded or requests a new batch, and each non-empty batch replaces the cached
 * list of NativeResponse objects. isReady prunes responses that BaiduNativeHelper rejects, and
 * getAdView takes the first remaining response, wraps it in a FeedNativeView and hooks its
 * impressions and clicks to the ad listener. mLock guards the cached list between the SDK load
 * callback, isReady and getAdView.
 */
package com.tornerel.ads.mediation.nativead;

import android.content.Context;
import android.view.View;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.component.FeedNativeView;
import com.tornerel.ads.core.api.ad.interaction.InteractionChecker;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.tracker.contentinfo.NativeData;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.base.BaseNative;
import com.tornerel.ads.mediation.helper.BaiduHelper;
import com.tornerel.ads.mediation.helper.BaiduNativeHelper;

import java.util.ArrayList;
import java.util.List;

public class BaiduSmartOptNative extends BaseNative {

    private BaiduNativeManager mNativeManager;
    private RequestParameters mRequestParameters;
    private BaiduNativeManager.FeedAdListener mAdListener;
    /**
     * Holds the responses from the latest successful load; getAdView consumes them one at a time
     * from the front.
     */
    private List<NativeResponse> mResponseList = new ArrayList<>();
    /**
     * Holds the response most recently handed out by getAdView, which getNativeData reads; it is
     * null before the first getAdView call.
     */
    private NativeResponse mNativeResponse;
    private  Context mAppContext ;  //应用上下文
    /**
     * Guards mResponseList so that a load callback replacing the list cannot interleave with
     * pruning or removal.
     */
    private final Object mLock = new Object();

    public BaiduSmartOptNative(Context context, ILineItem lineItem, AdListener listener) {
        super(context, lineItem, listener);

        // Init Sdk
        BaiduHelper.init(context, BaiduHelper.getAppId(lineItem.getServerExtras()));

        mAppContext =  context.getApplicationContext() ;  //应用上下文
        mNativeManager = new BaiduNativeManager(context, BaiduHelper.getAdPlaceId(lineItem.getServerExtras()), true);
        // Lets video assets be cached on any network, not only on Wi-Fi.
        mNativeManager.setCacheVideoOnlyWifi(false);
        mRequestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(BaiduHelper.getDownloadAppConfirmPolicy())
                .build();
        mAdListener = new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (list != null && !list.isEmpty()) {
                    LogUtil.d(TAG, "onNativeLoad, NativeResponse Size is:" + list.size());
                    synchronized (mLock) {
                        // Clearing first means a new batch replaces any leftover responses instead
                        // of adding to them.
                        mResponseList.clear();
                        mResponseList.addAll(list);
                    }
                    getAdListener().onAdLoaded();
                } else {
                    // A null or empty batch is treated as no fill rather than as a successful
                    // load.
                    getAdListener().onAdFailedToLoad(AdError.NO_FILL().appendError("onNativeLoad() But List<NativeResponse> Is Null Or Empty"));
                }
            }

            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
                LogUtil.e(TAG, "onNativeFail: " + nativeErrorCode.name());
                getAdListener().onAdFailedToLoad(BaiduHelper.getAdError(nativeErrorCode));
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
    public void loadAd() {
        // A cache left from an earlier load is reported as loaded at once, without a new request;
        // for example, three responses left after one was shown satisfy the next load.
        if (!mResponseList.isEmpty()) {
            getAdListener().onAdLoaded();
        } else {
            mNativeManager.loadFeedAd(mRequestParameters, mAdListener);
        }
    }

    @Override
    public boolean isReady() {
        synchronized (mLock) {
            // Pruning before the emptiness check means that responses the helper rejects no longer
            // count toward readiness.
            BaiduNativeHelper.removeInvalidResponse(mAppContext, mResponseList);
            return !mResponseList.isEmpty();
        }
    }

    @Override
    public NativeData getNativeData() {
        return BaiduNativeHelper.getNativeData(mNativeResponse);
    }

    @Override
    public View getAdView(NativeAdLayout nativeAdLayout) {
        // Expects isReady to have found at least one response, since removing index 0 from an
        // empty list throws.
        synchronized (mLock) {
            // Takes the first cached response
            mNativeResponse = mResponseList.remove(0);
        }
        // The anonymous listener below can capture only an effectively final local, so the field
        // is copied here.
        final NativeResponse nativeResponse = mNativeResponse;

        // The view is built with the layout's own context rather than with the stored application
        // context.
        Context context = nativeAdLayout.getRootLayout().getContext();
        final FeedNativeView feedNativeView = new FeedNativeView(context);
        feedNativeView.setAdData((XAdNativeResponse) mNativeResponse);
        mNativeResponse.registerViewForInteraction(feedNativeView, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                LogUtil.d(TAG, "onAdClick");
                getAdListener().onAdClicked();
            }

            // Union clicks are only logged; only onAdClick is forwarded to the listener as a
            // click.
            @Override
            public void onAdUnionClick() {
                LogUtil.d(TAG, "onAdUnionClick");
            }

            // Exposure is the moment at which the listener is told the ad was shown.
            @Override
            public void onADExposed() {
                LogUtil.d(TAG, "onADExposed");
                getAdListener().onAdShown();
            }

            @Override
            public void onADStatusChanged() {
                LogUtil.d(TAG, "onADStatusChanged");
            }
        });
        // Clicks detected by the checker are routed to handleClick of the response bound to this
        // view, even after later getAdView calls have taken other responses.
        new InteractionChecker(context).checkClick(feedNativeView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nativeResponse.handleClick(feedNativeView);
            }
        });

        return feedNativeView;
    }

    /**
     * Does no cleanup; the cached responses and the manager are left as they are.
     */
    @Override
    public void destroy() {

    }
}
