/*
 * Adapts Baidu rewarded video to CustomRewardedVideo. The constructor initialises the SDK and
 * creates one RewardVideoAd, whose callbacks translate SDK events into the shared ad listener.
 * loadAd, isReady and show delegate straight to that ad. A load is reported as finished only when
 * the video download succeeds. The reward is granted when playback completes, not when the ad is
 * closed.
 */
package com.tornerel.ads.mediation.rewardedvideo;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.CustomRewardedVideo;
import com.tornerel.ads.mediation.helper.BaiduHelper;

public class BaiduRewardedVideo extends CustomRewardedVideo {
    private RewardVideoAd mRewardVideoAd;

    @Override
    public String getNetworkSdkVersion() {
        return BaiduHelper.getSdkVersion();
    }

    public BaiduRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);

        // Init Sdk
        BaiduHelper.init(context, BaiduHelper.getAppId(lineItem.getServerExtras()));

        mRewardVideoAd = new RewardVideoAd(context,
                BaiduHelper.getAdPlaceId(lineItem.getServerExtras()),
                new RewardVideoAd.RewardVideoAdListener() {
                    // Each show is reported both as an ad impression and as the start of the
                    // video.
                    @Override
                    public void onAdShow() {
                        LogUtil.d(TAG, "onAdShow");
                        getAdListener().onAdShown();
                        getAdListener().onVideoStarted();
                    }

                    @Override
                    public void onAdClick() {
                        LogUtil.d(TAG, "onAdClick");
                        getAdListener().onAdClicked();
                    }

                    // The play scale is only logged; closing the ad neither grants nor withholds
                    // the reward here.
                    @Override
                    public void onAdClose(float v) {
                        LogUtil.d(TAG, "onAdClose, playScale: " + v);
                        getAdListener().onAdClosed();
                    }

                    // Load success is signalled here, after the video file has downloaded, rather
                    // than when the ad response first arrives.
                    @Override
                    public void onVideoDownloadSuccess() {
                        LogUtil.d(TAG, "onVideoDownloadSuccess");
                        getAdListener().onAdLoaded();
                    }

                    // A failed download is reported as a failed load, so a response without its
                    // video never counts as loaded.
                    @Override
                    public void onVideoDownloadFailed() {
                        LogUtil.e(TAG, "onVideoDownloadFailed");
                        getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError("Video Download Failed"));
                    }

                    // Completion fires the video-completed event and then the reward, passing null
                    // as the reward data.
                    @Override
                    public void playCompletion() {
                        LogUtil.d(TAG, "playCompletion");
                        getAdListener().onVideoCompleted();
                        getAdListener().onRewarded(null);
                    }

                    // Failures carry only a message string, which is appended to an
                    // INTERNAL_ERROR.
                    @Override
                    public void onAdFailed(String s) {
                        LogUtil.e(TAG, "onAdFailed: " + s);
                        getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError(s));
                    }
                });
    }

    @Override
    protected void loadAd() {
        mRewardVideoAd.load();
    }

    @Override
    protected boolean isReady() {
        return mRewardVideoAd.isReady();
    }

    /**
     * The Activity argument is not used, because the SDK's show call takes no parameter.
     */
    @Override
    protected void show(@Nullable Activity activity) {
        mRewardVideoAd.show();
    }

    /**
     * Releases nothing; the RewardVideoAd is left as it is.
     */
    @Override
    protected void destroy() {
    }

    @Override
    public String getMediationVersion() {
        return "5.95.2";
    }
}
