package com.huanle.cube;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sdk.TorneRelAdsManager;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.ad.RewardedVideoAd;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as its launcher does, in a fresh process, and reads what the scripts were told. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected AppActivity activity;

    @Before
    public void startApp() throws Exception {
        freshProcess();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Robolectric keeps static fields from test to test; a new process starts with the ad
     * manager's objects and flags unset and the ad SDK not started.
     */
    static void freshProcess() throws Exception {
        for (Field field : TorneRelAdsManager.class.getDeclaredFields()) {
            Class<?> type = field.getType();
            if (Modifier.isStatic(field.getModifiers()) && !type.isInterface() && type != String.class) {
                field.setAccessible(true);
                field.set(null, type == Boolean.class ? Boolean.FALSE : null);
            }
        }
        Field appId = TorneRelAds.class.getDeclaredField("mAppId");
        appId.setAccessible(true);
        appId.set(TorneRelAds.getDefault(), null);
        RewardedVideoAd.setWatchedToEndForTest(true);
    }

    /** The JS sent to the scripts so far, oldest first. */
    protected static List<String> js() {
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            sent.add(item.msg);
        }
        return sent;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
