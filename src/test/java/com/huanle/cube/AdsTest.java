/*
 * Calls the ad bridge the way the scripts do, through NativeInterface and TorneRelAdsManager, on
 * the fresh AppActivity built by AppTestBase. It then compares the JS strings sent back, in order,
 * with an expected list. Banner, interstitial, rewarded video, feed and splash ads are reported by
 * exportAd with types 1, 2, 3, 4 and 5, and results arrive as lookAdRes('1') or lookAdRes('0').
 * idle runs the main looper so that posted ad callbacks finish before any assertion. The tests
 * depend on a non-empty unit id loading and an empty one failing.
 */
package com.huanle.cube;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sdk.TorneRelAdsManager;
import com.tornerel.ads.core.api.ad.BannerAdView;
import com.tornerel.ads.core.api.ad.RewardedVideoAd;

import org.junit.Test;
import org.robolectric.Robolectric;

import torbebex.NativeInterface;

public class AdsTest extends AppTestBase {

    private static final String WATCHED = "cc.torbebex.NativeManager.lookAdRes('1')";
    private static final String FAILED = "cc.torbebex.NativeManager.lookAdRes('0')";

    /**
     * Builds the exact report string sent by AppActivity.exportAd, with ecpm and networkId fixed
     * at 0; for example, exportAd(3, "1001") yields the unitId "1001" with type 3.
     */
    private static String exportAd(int type, String unitId) {
        return "cc.torbebex.NativeManager.exportAd('{\"type\":" + type + ",\"ecpm\":0,\"networkId\":0,\"unitId\":\""
                + unitId + "\"}')";
    }

    private static int verticalGravity(View container) {
        // Keeps only the vertical bits of the parent RelativeLayout's gravity, so BOTTOM and
        // CENTER_VERTICAL compare cleanly.
        return ((RelativeLayout) container.getParent()).getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
    }

    private SplashAdActivity startedSplash() {
        // Robolectric records started activities but does not start them, so the splash activity
        // is built and set up by hand from the recorded intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
    }

    @Test
    public void getPackNameAnswersTheAppsPackage() {
        assertEquals("com.huanle.cube", NativeInterface.getPackName());
    }

    @Test
    public void watchedRewardedVideoIsExportedAndAnswersOne() {
        NativeInterface.initSdk("1.0");
        NativeInterface.lookAd("1001");
        idle();
        // The reload after the close is silent: the next lookAd shows it at once.
        NativeInterface.lookAd("1001");
        idle();
        assertEquals(asList(exportAd(3, "1001"), WATCHED, exportAd(3, "1001"), WATCHED), js());
    }

    @Test
    public void cachedVideoClosedEarlyAnswersZero() {
        NativeInterface.initSdk("1.0");
        NativeInterface.lookAd("1001");
        idle();
        // Makes the next video end early, so the second show still reports exportAd but answers 0.
        RewardedVideoAd.setWatchedToEndForTest(false);
        NativeInterface.lookAd("1001");
        idle();
        assertEquals(asList(exportAd(3, "1001"), WATCHED, exportAd(3, "1001"), FAILED), js());
    }

    @Test
    public void loadBeforeInitSdkFails() {
        // Without initSdk the load fails, and nothing is exported.
        NativeInterface.lookAd("1001");
        idle();
        assertEquals(singletonList(FAILED), js());
    }

    @Test
    public void preLookAdCachesTheVideoThatLookAdShows() {
        NativeInterface.initSdk("1.0");
        NativeInterface.preLookAd("1001");
        idle();
        // A successful preload sends nothing to the script.
        assertTrue(js().isEmpty());
        NativeInterface.lookAd("1001");
        idle();
        assertEquals(asList(exportAd(3, "1001"), WATCHED), js());
    }

    @Test
    public void lookAdShowsTheVideoAfterAFailedPreLookAd() {
        NativeInterface.preLookAd("1001");
        idle();
        NativeInterface.initSdk("1.0");
        NativeInterface.lookAd("1001");
        idle();
        // The failed preload answers 0 even though no show was asked for; after initSdk, lookAd
        // still loads and shows the video.
        assertEquals(asList(FAILED, exportAd(3, "1001"), WATCHED), js());
    }

    @Test
    public void interstitialShowsOnceLoaded() {
        NativeInterface.initSdk("1.0");
        // AppActivity has no method that shows an interstitial, so the test calls the ad manager
        // directly.
        TorneRelAdsManager.showInterstitialAd("2001");
        idle();
        assertEquals(singletonList(exportAd(2, "2001")), js());
    }

    @Test
    public void eachAdAnswersZeroWhenItsLoadFails() {
        NativeInterface.initSdk("1.0");
        // With an empty unit id each of the four kinds fails, and each sends the same
        // lookAdRes('0').
        NativeInterface.lookAd("");
        TorneRelAdsManager.showInterstitialAd("");
        TorneRelAdsManager.showBannerAd("", true, 0);
        NativeInterface.preLookFeedAd("");
        idle();
        assertEquals(asList(FAILED, FAILED, FAILED, FAILED), js());

        // The splash failure is only answered once its activity is built, which is why the fifth
        // FAILED appears after startedSplash.
        TorneRelAdsManager.showSplashAd("");
        assertTrue(startedSplash().isFinishing());
        assertEquals(asList(FAILED, FAILED, FAILED, FAILED, FAILED), js());
    }

    @Test
    public void bannerShowsAtTheBottomOrInTheMiddleAndCloses() {
        NativeInterface.initSdk("1.0");
        TorneRelAdsManager.showBannerAd("3001", false, 0);
        // With the boolean false, no banner container is created at all.
        assertNull(activity.findViewById(R.id.banner_ad_container));

        TorneRelAdsManager.showBannerAd("3001", true, 0);
        idle();
        ViewGroup container = activity.findViewById(R.id.banner_ad_container);
        View bottom = container.getChildAt(0);
        assertTrue(bottom instanceof BannerAdView);
        // Position 0 places the banner at the bottom.
        assertEquals(Gravity.BOTTOM, verticalGravity(container));

        TorneRelAdsManager.showBannerAd("3002", true, 1);
        idle();
        // A second banner replaces the first instead of adding a view, and position 1 centers it
        // vertically.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) != bottom);
        assertEquals(Gravity.CENTER_VERTICAL, verticalGravity(container));

        NativeInterface.closeBanner();
        // closeBanner removes the view without sending any JS, so only the two exportAd reports
        // appear.
        assertEquals(0, container.getChildCount());
        assertEquals(asList(exportAd(1, "3001"), exportAd(1, "3002")), js());
    }

    @Test
    public void preLookFeedAdShowsTheFeedAtTheBottomUntilHidden() {
        NativeInterface.initSdk("1.0");
        NativeInterface.preLookFeedAd("4001");
        idle();
        ViewGroup container = activity.findViewById(R.id.feed_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals(Gravity.BOTTOM, verticalGravity(container));
        // The close button stays hidden for a bottom feed.
        assertEquals(View.GONE, activity.findViewById(R.id.feed_close).getVisibility());
        assertEquals(singletonList(exportAd(4, "4001")), js());

        NativeInterface.hideFeedAd();
        assertEquals(View.GONE, container.getVisibility());
        // hideFeedAd hides the container and removes the feed view from it.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void middleFeedClosesWithItsButtonOrItsOwnControl() {
        NativeInterface.initSdk("1.0");
        TorneRelAdsManager.showFeedAd("4001", 600, 300, 1);
        idle();
        ViewGroup container = activity.findViewById(R.id.feed_ad_container);
        Button close = activity.findViewById(R.id.feed_close);
        assertEquals(Gravity.CENTER_VERTICAL, verticalGravity(container));
        // A middle feed shows its close button, and clicking it hides both the container and the
        // button.
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, close.getVisibility());

        TorneRelAdsManager.showFeedAd("4001", 600, 300, 1);
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        ViewGroup feed = (ViewGroup) container.getChildAt(0);
        // The feed view's second child is its own close control; clicking it answers
        // lookAdRes('1') after the second exportAd.
        feed.getChildAt(1).performClick();
        assertEquals(asList(exportAd(4, "4001"), exportAd(4, "4001"), WATCHED), js());

        NativeInterface.closeInsertAd();
        // closeInsertAd also hides a middle feed.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void splashShowsInItsActivityThenFinishesWithOne() {
        NativeInterface.initSdk("1.0");
        TorneRelAdsManager.showSplashAd("5001");
        SplashAdActivity splash = startedSplash();
        // Idling lets the splash load, show and close, so the activity finishes after exportAd
        // type 5 and lookAdRes('1').
        idle();
        assertTrue(splash.isFinishing());
        assertEquals(asList(exportAd(5, "5001"), WATCHED), js());
    }
}
