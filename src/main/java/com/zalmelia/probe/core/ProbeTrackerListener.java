/*
 * Passes every tracker callback it overrides, unchanged, to each listener in the helper's
 * listeners list through invokeAllListeners. Four ad-level callbacks report to the probe first:
 * onAdLoaded through trackLoaded with the action "fill", and onAdCallShow, onAdClicked and
 * onAdClosed through trackEvent with "imp", "click" and "close". Reporting runs before the fan-out
 * on the same thread, so listeners are reached only after the send calls return.
 */
package com.zalmelia.probe.core;

import com.tornerel.ads.core.api.tracker.AdUnitInfo;
import com.tornerel.ads.core.api.tracker.SimpleTrackerListener;
import com.tornerel.ads.core.api.tracker.TrackerInfo;

/**
 * 职责：多播监听器
 */
public class ProbeTrackerListener extends SimpleTrackerListener {

    /**
     * appContext is read from the helper at each callback, not copied here.
     */
    public final ProbeHelper helper;

    public ProbeTrackerListener(ProbeHelper helper) {

        this.helper = helper;
    }

    // -------------- ad unit monitor start ---------------------

    @Override
    public void onAdUnitRequest(AdUnitInfo adUnitInfo) {
        // Ad-unit callbacks carry AdUnitInfo and are only forwarded; none of them sends a probe
        // event.
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdUnitRequest(adUnitInfo));
    }

    @Override
    public void onAdUnitLoaded(AdUnitInfo adUnitInfo) {
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdUnitLoaded(adUnitInfo));
    }

    @Override
    public void onAdUnitFailedToLoad(AdUnitInfo adUnitInfo) {
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdUnitFailedToLoad(adUnitInfo));
    }

    @Override
    public void onAdUnitCallShow(AdUnitInfo adUnitInfo) {
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdUnitCallShow(adUnitInfo));
    }

    @Override
    public void onAdUnitShown(AdUnitInfo adUnitInfo) {
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdUnitShown(adUnitInfo));
    }

    @Override
    public void onAdUnitClicked(AdUnitInfo adUnitInfo) {
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdUnitClicked(adUnitInfo));
    }

    @Override
    public void onAdUnitClosed(AdUnitInfo adUnitInfo) {
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdUnitClosed(adUnitInfo));
    }

    @Override
    public void onAdUnitRewarded(AdUnitInfo adUnitInfo) {
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdUnitRewarded(adUnitInfo));
    }

    @Override
    public void onAdUnitRewardFailed(AdUnitInfo adUnitInfo) {
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdUnitRewardFailed(adUnitInfo));
    }

    @Override
    public void onAdUnitVideoStarted(AdUnitInfo adUnitInfo) {
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdUnitVideoStarted(adUnitInfo));
    }

    @Override
    public void onAdUnitVideoCompleted(AdUnitInfo adUnitInfo) {
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdUnitVideoCompleted(adUnitInfo));
    }

    // -------------- ad unit monitor end ---------------------

    @Override
    public void onAdRequest(TrackerInfo info) {
        // Ad requests and load failures are forwarded only, with no probe event.
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdRequest(info));
    }

    @Override
    public void onAdFailedToLoad(TrackerInfo info) {
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdFailedToLoad(info));
    }

    @Override
    public void onAdCallShow(TrackerInfo info) {
        // The impression is reported when show is called, not in onAdShown, which is only
        // forwarded. trackEvent catches its own Exceptions, so a failed report still lets
        // listeners run. An Error, or a failure inside its fallback send, would skip them.
        helper.trackEvent(helper.appContext, info, "imp");
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdCallShow(info));
    }

    @Override
    public void onAdShown(TrackerInfo info) {
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdShown(info));
    }


    @Override
    public void onAdClicked(TrackerInfo info) {
        // Clicks go through the same trackEvent path, so the event carries trackerInfo's duration
        // too.
        helper.trackEvent(helper.appContext, info, "click");
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdClicked(info));

    }

    @Override
    public void onAdClosed(TrackerInfo info) {
        // The close event likewise carries the duration that trackerInfo reports at close time.
        helper.trackEvent(helper.appContext, info, "close");
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdClosed(info));
    }

    @Override
    public void onRewarded(TrackerInfo info) {
        // Reward and video callbacks from here on are forwarded only.
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onRewarded(info));
    }

    @Override
    public void onRewardFailed(TrackerInfo info) {
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onRewardFailed(info));
    }

    @Override
    public void onVideoStarted(TrackerInfo info) {
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onVideoStarted(info));
    }

    @Override
    public void onVideoCompleted(TrackerInfo info) {
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onVideoCompleted(info));
    }

    @Override
    public void onAdLoaded(TrackerInfo info) {
        // Loaded ads go through trackLoaded, the only path that can send several events, which it
        // does for FeedList ads.
        helper.trackLoaded(helper.appContext, info, "fill");
        helper.invokeAllListeners((trackerListener) ->
                trackerListener.onAdLoaded(info));
    }
}
