/*
 * Checks the device and app information bridge methods, called through NativeInterface, against
 * values planted in Robolectric's shadows and in the app's manifest. It also checks that the
 * launch, download, orientation and permission calls leave the expected intent, request or state
 * behind. Each test starts from the fresh AppActivity built by AppTestBase, so READ_PHONE_STATE
 * begins ungranted.
 */
package com.huanle.cube;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import torbebex.NativeInterface;

public class DeviceTest extends AppTestBase {

    @Test
    public void imeiNeedsPhoneStateAndDeviceIdFallsBackToTheAndroidId() {
        // The IMEI is planted before the grant, so the first asserts show it stays hidden without
        // READ_PHONE_STATE.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setImei("867530900000001");
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        assertEquals("", NativeInterface.getIMEI());
        // The script-side getDeviceId reaches AppActivity.getDeviceID; with the IMEI empty, it
        // falls back to the planted ANDROID_ID.
        assertEquals("a1b2c3d4e5f60718", NativeInterface.getDeviceId());

        // After the grant, the IMEI is returned and takes precedence over ANDROID_ID.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("867530900000001", NativeInterface.getIMEI());
        assertEquals("867530900000001", NativeInterface.getDeviceId());
    }

    @Test
    public void deviceAndAppFactsComeFromThePlatformAndTheManifest() {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("0a:1b:2c:3d:4e:5f");
        // The MAC address is only visible through this planted connection info.
        shadowOf(activity.getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");

        assertEquals("0a:1b:2c:3d:4e:5f", NativeInterface.getMacID());
        assertEquals("a1b2c3d4e5f60718", NativeInterface.getAndroidID());
        assertEquals(Build.PRODUCT, NativeInterface.getProdName());
        assertFalse(NativeInterface.getUserAgent().isEmpty());
        // The version and the channel come from the manifest's versionName and its SMALL_CHANNEL
        // meta-data.
        assertEquals("1.0.0", NativeInterface.getLargeVersion());
        assertEquals("bytedance", NativeInterface.getSmallChannel());
        String oaid = NativeInterface.GetoaId();
        assertFalse(oaid.isEmpty());
        // Two calls must give the same OAID.
        assertEquals(oaid, NativeInterface.GetoaId());
        String ip = NativeInterface.getUserIP();
        // Either no address or a dotted IPv4 address outside 127.x is accepted, since the host's
        // interfaces vary.
        assertTrue(ip, ip.isEmpty() || ip.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") && !ip.startsWith("127."));
    }

    @Test
    public void otherAppsAreFoundAndStartedByPackage() {
        assertTrue(NativeInterface.isAppInstalled("com.huanle.cube"));
        assertFalse(NativeInterface.isAppInstalled("com.example.missing"));

        NativeInterface.startAppByPackName("com.example.missing");
        // A package with no launch intent starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        NativeInterface.startAppByPackName("com.huanle.cube");
        // The app's own package launches AppActivity as its launcher activity.
        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openWebViewViewsTheUrl() {
        NativeInterface.openWebView("https://game.example/news");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://game.example/news"), intent.getData());
    }

    @Test
    public void startDownLoadEnqueuesTheUrl() {
        NativeInterface.startDownLoad("https://game.example/app.apk");
        DownloadManager.Request request = shadowOf(activity.getSystemService(DownloadManager.class)).getRequest(0);
        // The shadow DownloadManager records requests, indexed from 0.
        assertEquals(Uri.parse("https://game.example/app.apk"), shadowOf(request).getUri());
    }

    @Test
    public void aTargetThatThrowsIsLoggedWithWhatItThrew() {
        // DownloadManager takes HTTP and HTTPS only; the bridge's log message must not be null.
        NativeInterface.startDownLoad("ftp://game.example/app.apk");
        // The bridge logs under this tag, and the message must name the exception that the target
        // threw.
        String logged = ShadowLog.getLogsForTag("startDownLoad.notClass").get(0).msg;
        assertTrue(String.valueOf(logged), logged != null && logged.contains("IllegalArgumentException"));
    }

    @Test
    public void changeOritationSetsTheRequestedOrientation() {
        NativeInterface.changeOritation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The orientation is set in a posted Runnable, so the main looper must run first.
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void requestPermissionAsksForPhoneState() {
        NativeInterface.requestPermission();
        // Exactly one permission, READ_PHONE_STATE, is requested.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
