/*
 * Connects a Cocos2d-x JavaScript game to the TorneRelAds SDK through static methods and shared
 * static state. init configures the SDK, and setActivity stores the activity and root FrameLayout
 * that almost every other method relies on, so it must run before any show, hide or callNativeFunc
 * call. Public show methods post to the UI thread and call an OnUI variant, which lazily creates
 * one reusable ad object per format and either shows a cached ad or loads one. Listener callbacks
 * report outcomes back to JavaScript through callNativeFunc as lookAdRes('1') or lookAdRes('0').
 * The videoEnd and bFirstAd flags coordinate the rewarded-video flow across preLookAd,
 * playVideoOnUI and the shared rewarded listener.
 */
package com.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.huanle.cube.AppActivity;
import com.huanle.cube.R;
import com.huanle.cube.SplashAdActivity;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.ad.BannerAdView;
import com.tornerel.ads.core.api.ad.InterstitialAd;
import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.ad.config.AdSize;
import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.feedlist.FeedList;
import com.tornerel.ads.core.api.ad.nativead.layout.InteractiveArea;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.newapi.AdListener;
import com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.segment.Segment;
import com.tornerel.ads.mediation.networkconfig.MobrainExpressFeedListConfig;
import com.tornerel.ads.mediation.networkconfig.MobrainGlobalConfig;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class TorneRelAdsManager {

    /**
     * Null until setActivity runs; every method that posts to the UI or GL thread dereferences it,
     * so calling them earlier throws.
     */
    private static AppActivity _activity = null;
    /**
     * Set true by onVideoCompleted or onRewarded and reset to false when a new ad loads or a
     * cached ad is shown; onAdClosed reads it to pick the result sent to JavaScript.
     */
    private static Boolean videoEnd = false;
    /**
     * True only between preLookAd's first load and that load's outcome; while true, onAdLoaded
     * caches the ad instead of showing it.
     */
    private static Boolean bFirstAd = false;

    /**
     * App ID handed to the SDK's init call.
     */
    private static String ThirdAppID = "YOUR_TORNEREL_APP_ID";

    /**
     * Consent, logging and the channel segment are applied to the default SDK instance before init
     * receives the context and app ID, and the adapter config builders run after it.
     */
    public static void init(Context context) {
        TorneRelAds.getDefault().setGdprConsent(true);
        TorneRelAds.getDefault().setLogEnable(false);
        TorneRelAds.getDefault().setSegment(Segment.Builder()
                .setChannel("bytedance")
                .build());
        TorneRelAds.getDefault().init(context, ThirdAppID);

        // Pangle adapter config
        MobrainGlobalConfig.Builder()
                .isPanglePaid(false)
                .setPangleTitleBarTheme(0)
                .allowPangleShowNotify(true)
                .allowPangleShowPageWhenScreenLock(true)
                .build();

        // Pangle feedList adapter config
        MobrainExpressFeedListConfig.Builder()
                .build();
    }

    /**
     * Root view that receives the inflated banner and feed layouts the first time each is shown.
     */
    private static FrameLayout _frameLayout = null;
    public static void setActivity(AppActivity activity, FrameLayout frameLayout) {
        _activity = activity;
        _frameLayout = frameLayout;
    }

    /**
     * Every ad callback reaches the game through here; the script is posted to the Cocos GL thread
     * so evalString runs where the JavaScript engine lives, whatever thread the SDK callback
     * arrived on.
     */
    public static void callNativeFunc(final String js) {
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("callNativeFunc", js);
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    // region 开屏广告展示
    public static void showSplashAd(final String adIndex) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSplashAdOnUI(adIndex);
            }
        });
    }

    /**
     * The splash ad itself is handled by SplashAdActivity, which receives the index under the
     * extra key "adIndex".
     */
    public static void showSplashAdOnUI(final String adIndex) {
        Intent intent = new Intent(_activity, SplashAdActivity.class);
        intent.putExtra("adIndex", adIndex);
        _activity.startActivity(intent);
    }

    // endregion

    // region 视频广告 和信flowData
    /**
     * 播放广告
     * @param adIdx 广告索引
     */
    public static void playVideo(String adIdx, Boolean bAuditMode) {
        // Auto-unboxing means a null bAuditMode throws here; false returns without loading
        // anything and without reporting to JavaScript.
        if (!bAuditMode)
            return;

        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playVideoOnUI(adIdx);
            }
        });
    }

    /**
     * @param adUnitId 广告id
     *                 注意，需要在调用处加单次/重复视频广告的判断
     */
    private static RewardedVideoAd _rewardVideoAd = null;
    /**
     * One RewardedVideoAd is reused for every unit id. A ready ad is shown at once; otherwise
     * loadAd runs and the listener's onAdLoaded shows it, because bFirstAd is false outside a
     * preload.
     */
    private static void playVideoOnUI(String adUnitId) {
        if (_rewardVideoAd == null) {
            _rewardVideoAd = new RewardedVideoAd(_activity);
        }
        _rewardVideoAd.setAdUnitId(adUnitId);
        // Re-attached on every call because onAdClosed detaches the listener; without this, a
        // cached ad would show with no callbacks reaching JavaScript.
        _rewardVideoAd.setADListener(_rewardVideoAdListener);
        // 调用isReady方法判断广告素材是否已经缓存完毕
        if (_rewardVideoAd.isReady()) {
            // The silent reload after a close never reaches onAdLoaded, so this showing starts as
            // not watched here.
            videoEnd = false;
            _rewardVideoAd.show(_activity);
        } else {
            // 调用loadAd方法请求广告
            _rewardVideoAd.loadAd();
        }
    }

    /**
     * Shared by playVideoOnUI and preLookAd, so the flags it reads and writes span both entry
     * points.
     */
    private static RewardedVideoAdListener _rewardVideoAdListener = new RewardedVideoAdListener() {

        @Override
        public void onAdLoaded(ILineItem lineItem) {

            // A freshly loaded ad starts as not watched, so a result left over from an earlier
            // showing is not reused.
            videoEnd = false;

            Log.e("视频广告加载成功", "onAdLoaded");
            // preLookAd sets bFirstAd before its first load, so that preloaded ad is cached rather
            // than shown. The flag is cleared here, and by a failed load, so every later load
            // shows as soon as it arrives.
            if (!bFirstAd)
                _rewardVideoAd.show(_activity);
            // Cleared on either branch, so only the first load after preLookAd is held back.
            bFirstAd = false;
        }

        @Override
        public void onAdShown(ILineItem lineItem) {
            Log.e("视频广告加载展示","onAdShown");
            //广告展示上报
            AppActivity.exportAd(lineItem);
        }

        @Override
        public void onAdClicked(ILineItem lineItem) {
            Log.e("视频广告点击", "onAdClicked");
        }

        @Override
        public void onAdClosed(ILineItem lineItem) {
            Log.e("视频广告关闭", "onAdClosed");
            // Example: if onVideoCompleted or onRewarded fired before the close, JavaScript gets
            // lookAdRes('1'); if the user closed early, it gets lookAdRes('0').
            String result = "0";
            if (videoEnd)
                result = "1";
            // 视频播放完回调
            String js = "cc.torbebex.NativeManager.lookAdRes('" + result + "')";
            TorneRelAdsManager.callNativeFunc(js);

            // With the listener detached, the reload below fires no onAdLoaded, so the new ad is
            // cached rather than shown; the next playVideoOnUI finds it ready, re-attaches the
            // listener and shows it.
            _rewardVideoAd.setADListener((RewardedVideoAdListener) null);

            _rewardVideoAd.loadAd();
        }

        @Override
        public void onAdFailedToLoad(AdError adError) {
            Log.e("视频广告加载失败", "onAdFailedToLoad");
            // Clearing the flag here keeps later loads showing on arrival. A failed preload from
            // preLookAd also reaches this path, so JavaScript receives lookAdRes('0') even though
            // no video was requested.
            bFirstAd = false;
            TorneRelAdsManager.callNativeFunc("cc.torbebex.NativeManager.lookAdRes('0')");
        }

        @Override
        public void onVideoStarted(ILineItem lineItem) {
            Log.e("视频广告开始播放", "onVideoStarted");
        }

        @Override
        public void onVideoCompleted(ILineItem lineItem) {
            // Either completion or the reward callback counts as watched for the close result.
            videoEnd = true;
            Log.e("视频广告结束播放", "onVideoCompleted");
        }

        @Override
        public void onRewarded(ILineItem lineItem, RewardedVideoAd.RewardItem rewardItem) {
            Log.e("视频广告激励成功","onRewarded");
            videoEnd = true;
        }

        @Override
        public void onRewardFailed(ILineItem lineItem) {
            Log.e("视频广告激励失败","onRewardFailed");
        }
    };
    // endregion

    // region 插屏广告
    /**
     * 插屏广告
     * @param adIdx 广告索引
     */
    public static void showInterstitialAd(final String adIdx) {
        // Unlike the video and banner paths, there is no audit-mode gate here.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInterstitialAdOnUI(adIdx);
            }
        });
    }

    private static InterstitialAd _interstitialAd = null;
    /**
     * Follows the same reuse pattern as the rewarded path, but nothing detaches this listener, so
     * every successful load is shown as soon as it arrives.
     */
    private static void showInterstitialAdOnUI(String adUnitId) {
        if (_interstitialAd == null) {
            _interstitialAd = new InterstitialAd(_activity);
        }
        _interstitialAd.setAdUnitId(adUnitId);

        _interstitialAd.setADListener(_interstitialAdListener);
        if (_interstitialAd.isReady()) {
            _interstitialAd.show(_activity);
        } else {
            _interstitialAd.loadAd();
        }
    }

    private static AdListener _interstitialAdListener = new AdListener() {

        @Override
        public void onAdLoaded(ILineItem lineItem) {
            Log.e("插屏广告加载", "onAdLoaded");
            // Shows immediately on load, so a slow load still appears later, when the game may
            // have moved on.
            _interstitialAd.show(_activity);
        }

        @Override
        public void onAdShown(ILineItem lineItem) {
            Log.e("插屏广告展示","onAdShown");
            AppActivity.exportAd(lineItem);
        }

        @Override
        public void onAdClicked(ILineItem lineItem) {
            Log.e("插屏广告点击", "onAdClicked");
        }

        @Override
        public void onAdClosed(ILineItem lineItem) {
            // Closing reports nothing to JavaScript and starts no reload; only a failed load
            // produces a lookAdRes call.
            Log.e("插屏广告关闭","onAdClosed");
        }

        @Override
        public void onAdFailedToLoad(AdError adError) {
            Log.e("插屏广告加载失败", "onAdFailedToLoad");

            String js = "cc.torbebex.NativeManager.lookAdRes('0')";
            TorneRelAdsManager.callNativeFunc(js);
        }
    };

    // endregion

    // region BannerAd 横幅广告
    public static void showBannerAd(final String adIdx, final Boolean bAuditMode, final int type) {
        // Unboxed like the flag in playVideo: null throws, and false skips the banner.
        if (!bAuditMode)
            return;

        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showBannerAdOnUI(adIdx, type);
            }
        });
    }

    private static RelativeLayout _bannerContainer = null; //广告条容器
    private static BannerAdView _bannerAdView = null; //广告条对象
    private static BannerAdView _midBannerAdView = null; //广告条对象

    /**
     * The banner layout is inflated once into _frameLayout. On later calls the container is
     * emptied instead, so at most one banner view is attached at a time. Type 0 uses _bannerAdView
     * with bottom gravity and type 1 uses _midBannerAdView centred; any other type leaves the
     * container empty.
     */
    private static void showBannerAdOnUI(String adUnitId, int type) {
        if( _bannerContainer == null ) {
            View bannerView = LayoutInflater.from(_activity).inflate(R.layout.banner_ad, null);
            _frameLayout.addView(bannerView);
            _bannerContainer = bannerView.findViewById(R.id.banner_ad_container);
        } else {
            // The reused banner views must be detached before being added again, since Android
            // refuses to add a view that already has a parent.
            _bannerContainer.removeAllViews();
        }
        /**
         * type = 0，横幅广告
         * type = 1，中部广告
         */
        if( type == 0 ) {
            // Gravity is set on the container's parent, so banner_ad must wrap the container in a
            // RelativeLayout or this cast fails.
            RelativeLayout bannerContainerParent = (RelativeLayout) _bannerContainer.getParent();
            bannerContainerParent.setGravity(Gravity.BOTTOM);
            // Each slot's view is created once with the shared listener; later calls only change
            // the unit id and reload.
            if( _bannerAdView == null ) {
                _bannerAdView = new BannerAdView(_activity);
                _bannerAdView.setADListener(_bannerAdListener);
            }
            _bannerAdView.setAdUnitId(adUnitId);
            _bannerContainer.addView(_bannerAdView);
            _bannerAdView.loadAd();
        } else if( type == 1) {
            RelativeLayout bannerContainerParent = (RelativeLayout) _bannerContainer.getParent();
            bannerContainerParent.setGravity(Gravity.CENTER);
            if (_midBannerAdView == null) {
                _midBannerAdView = new BannerAdView(_activity);
                _midBannerAdView.setADListener(_bannerAdListener);
            }
            _midBannerAdView.setAdUnitId(adUnitId);
            _bannerContainer.addView(_midBannerAdView);
            _midBannerAdView.loadAd();
        }

    }

    /**
     * Banner load failures send lookAdRes('0'), the same call the rewarded and interstitial paths
     * use.
     */
    private static AdListener _bannerAdListener = new AdListener() {

        @Override
        public void onAdLoaded(ILineItem lineItem) {
            Log.e("Banner加载成功", "onAdLoaded");
        }

        @Override
        public void onAdShown(ILineItem lineItem) {
            Log.e("Banner展示","onAdShown");
            AppActivity.exportAd(lineItem);
        }

        @Override
        public void onAdClicked(ILineItem lineItem) {
            Log.e("Banner点击", "onAdClicked");
        }

        @Override
        public void onAdClosed(ILineItem lineItem) {
            Log.e("Banner关闭","onAdClosed");
        }

        @Override
        public void onAdFailedToLoad(AdError adError) {
            Log.d("Banner加载失败", adError.toString());

            String js = "cc.torbebex.NativeManager.lookAdRes('0')";
            TorneRelAdsManager.callNativeFunc(js);
        }
    };

    /**
     * Only removes the banner views; the container stays in the hierarchy, and the next
     * showBannerAd adds a view back.
     */
    public static void hideBanner() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_bannerContainer != null) {
                    _bannerContainer.removeAllViews();
                }
            }
        });
    }
    // endregion

    // region FeedAd 原生信息流
    private static FeedList _feedList = null;

    private static View _feedListView = null;
    /**
     * Null until the feed layout is first inflated, which makes it the flag that decides whether
     * to inflate or reuse.
     */
    private static RelativeLayout _feedAdContainer = null;
    private static Button _feedCloseBtn = null;
    public static void showFeedAd(final String adIdx, final int width, final int height, final int adType) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFeedAdOnUI(adIdx, width, height, adType);
            }
        });
    }
    /**
     * Inflates the feed layout on first use, positions it by adType, then reuses one FeedList. Its
     * parameters are reset on every call before loading, and loaded feed views are appended to the
     * container.
     */
    public static void showFeedAdOnUI(final String adUnitId, final int width, final int height, final int adType) {
        if( _feedAdContainer == null ) {
            View feedView = LayoutInflater.from(_activity).inflate(R.layout.feed_ad, null);
            _frameLayout.addView(feedView);
            _feedAdContainer = feedView.findViewById(R.id.feed_ad_container);
            _feedCloseBtn = feedView.findViewById(R.id.feed_close);
            // Does the same as hideFeedAd: clears the views and hides both the container and the
            // button; the next show makes the container visible again.
            _feedCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _feedAdContainer.removeAllViews();
                    _feedAdContainer.setVisibility(View.GONE);
                    _feedCloseBtn.setVisibility(View.GONE);
                }
            });
        } else {
            // Re-showing after a close or hide needs the container visible again, since both of
            // them set it to GONE.
            _feedAdContainer.removeAllViews();
            _feedAdContainer.setVisibility(View.VISIBLE);
        }

        /**
         * adType = 0，底部广告，不支持关闭
         * adType = 1，中部广告
         */
        if( adType == 0 ) {
            // adType 0 sits at the bottom with no close button and 1 is centred with one; any
            // other value keeps the previous gravity and button state.
            RelativeLayout feedContainerParent = (RelativeLayout) _feedAdContainer.getParent();
            feedContainerParent.setGravity(Gravity.BOTTOM);
            _feedCloseBtn.setVisibility(View.GONE);
        } else if( adType == 1 ) {
            RelativeLayout feedContainerParent = (RelativeLayout) _feedAdContainer.getParent();
            feedContainerParent.setGravity(Gravity.CENTER);
            _feedCloseBtn.setVisibility(View.VISIBLE);
        }

        // Created once; its listener reads loaded feeds through mFeedList, the list passed to
        // MyFeedAdListener's constructor.
        if (_feedList == null) {
            _feedList = new FeedList(_activity);
            _feedList.setADListener(new MyFeedAdListener(_feedList) {
                @Override
                public void onAdLoaded(ILineItem lineItem) {
                    Log.e("原生广告加载", "onAdLoaded");
                    // Each loaded feed is rendered with large layout 1 with its whole area
                    // clickable, and feeds that return no view are skipped; with setCount(1) this
                    // usually adds a single view.
                    List<Feed> feedList = mFeedList.getFeedList();
                    InteractiveArea interactiveArea = InteractiveArea.All();
                    NativeAdLayout nativeAdLayout = NativeAdLayout.getLargeLayout1().setInteractiveArea(interactiveArea);
                    for (Feed feed : feedList) {
                        View view = feed.getView(nativeAdLayout);
                        if (view != null) {
                            _feedAdContainer.addView(view);
                        }
                    }
                }

                @Override
                public void onAdShown(ILineItem lineItem, @Nullable Feed feed) {
                    Log.e("原生广告展示","onAdShown");
                    AppActivity.exportAd(lineItem);
                }

                @Override
                public void onAdClicked(ILineItem lineItem, @Nullable Feed feed) {
                    Log.e("原生广告点击", "onAdClicked");
                }

                @Override
                public void onAdClosed(ILineItem lineItem, @Nullable Feed feed) {
                    Log.e("原生广告闭关","onAdClosed");
                    //广告关闭上报上报
                    String js = "cc.torbebex.NativeManager.lookAdRes('1')";
                    TorneRelAdsManager.callNativeFunc(js);
                }

                @Override
                public void onAdFailedToLoad(AdError adError) {
                    Log.e("原生广告加载失败","onAdFailedToLoad");
                    String js = "cc.torbebex.NativeManager.lookAdRes('0')";
                    TorneRelAdsManager.callNativeFunc(js);
                }
            });
        }

        // Unit id, count and size are set on every call before loadAd, so the shared FeedList
        // always loads with the latest arguments; width and height become the express ad size.
        _feedList.setAdUnitId(adUnitId);
        _feedList.setCount(1);
        _feedList.setExpressAdSize(new AdSize(width, height));
        _feedList.loadAd();
    }


    /**
     * The null check on the container also covers the button, because both are assigned together
     * when the layout is first inflated.
     */
    public static void hideFeedAd() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_feedAdContainer != null) {
                    _feedAdContainer.removeAllViews();
                    _feedAdContainer.setVisibility(View.GONE);
                    _feedCloseBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 格式化广告信息为json串
     */
    public static String formatAdInfo(final String adUnitID, ILineItem lineItem) {
        // Returns an empty string if any JSON put throws. Otherwise it returns an object with keys
        // type, ecpm, networkId and unitId. lineItem and its network must be non-null.
        String adInfo = "";
        Network network = lineItem.getNetwork();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", lineItem.getAdType().getType());
            jsonObject.put("ecpm", lineItem.getEcpm());
            jsonObject.put("networkId", network.getNetworkId());
            jsonObject.put("unitId",adUnitID);
            adInfo = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return adInfo;
    }

    public static void preLookFeedAd(String adIdx, int width, int height , int adType) {
        // Not a preload: it loads the feed ad and displays it immediately, exactly as showFeedAd
        // does.
        showFeedAd(adIdx, width, height, adType);
    }

    /**
     * Acts only on the first call, when no rewarded ad exists yet; later calls ignore adStr.
     * Unlike the show methods, it runs on the caller's thread rather than posting to the UI
     * thread.
     */
    public static void preLookAd(String adStr) {
        Log.e("TorneRelAds adStr", adStr);
        if( _rewardVideoAd == null) {
            _rewardVideoAd = new RewardedVideoAd(_activity);
            _rewardVideoAd.setAdUnitId(adStr);
            _rewardVideoAd.setADListener(_rewardVideoAdListener);

            //Taurusx特有加载方式
            bFirstAd = true;
            // Because bFirstAd is set first, onAdLoaded caches this ad, and the next playVideoOnUI
            // finds it ready and shows it.
            _rewardVideoAd.loadAd();
        }
    }
    // endregion
}
