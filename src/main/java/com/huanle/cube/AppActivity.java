/*
 * Bridges the game scripts to Android and to third-party SDKs through public static methods. The
 * methods work on the one activity and WeChat API that onCreate stores in sActivity and sWxApi, so
 * any method that uses them needs onCreate to have run first. Synchronous calls return strings and
 * turn a platform null or failure into an empty string. Asynchronous ones (WeChat, Alipay, channel
 * billing, invite links, install parameters) answer later through callRes. WXEntryActivity and
 * WXPayEntryActivity send WeChat's replies back through getWxApi and callRes, under the same
 * bridge method names.
 */
package com.huanle.cube;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebSettings;

import com.alipay.sdk.app.PayTask;
import com.analytics.sdk.Analytics;
import com.channel.billing.ChannelBilling;
import com.customer.service.UdeskService;
import com.identifier.oaid.OaidService;
import com.install.attribution.InstallAttribution;
import com.sdk.TorneRelAdsManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tornerel.ads.core.api.model.ILineItem;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏主界面。脚本端通过 torbebex.NativeInterface 反射调用这里的同名公有静态方法
 */
public class AppActivity extends Cocos2dxActivity {

    private static final String TAG = "AppActivity";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final int REQUEST_PHONE_STATE = 1;

    /**
     * Set in onCreate and never cleared here, so it holds the most recently created AppActivity;
     * the static methods that need a Context go through it.
     */
    private static AppActivity sActivity = null;
    /**
     * Created and registered in onCreate; the WeChat methods here and both callback activities,
     * through getWxApi, use this one instance.
     */
    private static IWXAPI sWxApi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivity = this;
        // Hands the ad manager the activity and the Cocos2dx frame layout inherited from
        // Cocos2dxActivity, before any ad call from the script can arrive.
        TorneRelAdsManager.setActivity(this, mFrameLayout);
        // The false argument turns off the WeChat SDK's signature check; registerApp then
        // registers WX_APP_ID so that later sendReq calls can reach WeChat.
        sWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        sWxApi.registerApp(WX_APP_ID);
    }

    /**
     * A result that arrives after the bridge call returned goes to the script as
     * cc.torbebex.NativeManager.<bridge method name>Res('<value>').
     */
    public static void callRes(String bridgeMethod, String value) {
        // For example, callRes("lookAd", "1") sends cc.torbebex.NativeManager.lookAdRes('1'). The
        // value goes between single quotes exactly as given, so it must contain no quote or
        // backslash for the JavaScript to stay valid.
        TorneRelAdsManager.callNativeFunc("cc.torbebex.NativeManager." + bridgeMethod + "Res('" + value + "')");
    }

    /**
     * Platform getters below may return null; the script gets an empty string instead.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    // region 广告
    public static void initSdk(String sdkVersion) {
        // Per AdsTest, ads requested before this call fail and answer lookAdRes('0').
        TorneRelAdsManager.init(sActivity);
    }

    /**
     * @param nType 广告位id
     */
    public static void lookAd(String nType) {
        // The answer comes later as lookAdRes('1') when the video is watched to the end, or
        // lookAdRes('0') when it is closed early or fails to load. Per AdsTest, each show is also
        // reported through exportAd.
        TorneRelAdsManager.playVideo(nType, true);
    }

    public static void preLookAd(String nType) {
        // A successful preload sends nothing to the script, and a later lookAd for the same unit
        // shows the cached video; a failed preload answers lookAdRes('0').
        TorneRelAdsManager.preLookAd(nType);
    }

    public static void preLookFeedAd(String nType) {
        // Uses a fixed 600 by 300 size and position 0, which AdsTest shows at the bottom of the
        // screen; position 1 centers the feed vertically instead.
        TorneRelAdsManager.preLookFeedAd(nType, 600, 300, 0);
    }

    public static void hideFeedAd() {
        TorneRelAdsManager.hideFeedAd();
    }

    /**
     * Uses the same call as hideFeedAd; AdsTest shows it hiding a feed shown in the middle.
     */
    public static void closeInsertAd() {
        TorneRelAdsManager.hideFeedAd();
    }

    public static void closeBanner() {
        TorneRelAdsManager.hideBanner();
    }

    /**
     * 广告展示上报
     */
    public static void exportAd(ILineItem lineItem) {
        // Per AdsTest, the result is JSON such as
        // {"type":3,"ecpm":0,"networkId":0,"unitId":"1001"}, where type follows the kind of ad.
        String adInfo = TorneRelAdsManager.formatAdInfo(lineItem.getAdUnitId(), lineItem);
        // Sent under the script's exportAd name directly, because callRes would add the Res
        // suffix.
        TorneRelAdsManager.callNativeFunc("cc.torbebex.NativeManager.exportAd('" + adInfo + "')");
    }
    // endregion

    // region 设备与应用信息
    public static String getMacID() {
        // The Wi-Fi service comes from the application context, which is what Android expects for
        // WifiManager.
        WifiManager wifiManager = (WifiManager) sActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // A null connection info and a null MAC address both become an empty string.
        return wifiInfo == null ? "" : orEmpty(wifiInfo.getMacAddress());
    }

    public static String getIMEI() {
        // Checked first, so the usual denied case returns an empty string without reaching the
        // exception path; getDeviceID falls back on that empty string.
        if (sActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) sActivity.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return orEmpty(telephonyManager.getImei());
        } catch (SecurityException e) {
            // Since Android 10 only privileged apps may read the IMEI, whatever they were granted.
            Log.e(TAG, "getIMEI: " + e.getMessage());
            return "";
        }
    }

    /**
     * 脚本端的 getDeviceId：Context 自 API 34 起有同名实例方法，所以这里叫 getDeviceID
     */
    public static String getDeviceID() {
        String imei = getIMEI();
        // Example: without READ_PHONE_STATE, getIMEI gives "", so the ANDROID_ID is returned, as
        // DeviceTest checks.
        return imei.isEmpty() ? getAndroidID() : imei;
    }

    public static String getAndroidID() {
        // Settings.Secure.getString gives null for an absent setting, and that becomes an empty
        // string.
        return orEmpty(Settings.Secure.getString(sActivity.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String GetoaId() {
        return OaidService.getOaid(sActivity);
    }

    public static String getUserAgent() {
        return orEmpty(WebSettings.getDefaultUserAgent(sActivity));
    }

    public static String getUserIP() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e(TAG, "getUserIP: " + e.getMessage());
        }
        return "";
    }

    public static String getProdName() {
        return orEmpty(Build.PRODUCT);
    }

    public static String getLargeVersion() {
        try {
            return orEmpty(sActivity.getPackageManager().getPackageInfo(sActivity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 渠道号，取自 AndroidManifest 的 meta-data SMALL_CHANNEL
     */
    public static String getSmallChannel() {
        try {
            Bundle metaData = sActivity.getPackageManager()
                    .getApplicationInfo(sActivity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An absent bundle or key gives an empty string, and so does a key stored as a
            // non-string value, because Bundle.getString returns null for it.
            return metaData == null ? "" : orEmpty(metaData.getString("SMALL_CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
    // endregion

    // region 其他应用与界面
    public static boolean isAppInstalled(String packName) {
        try {
            // An installed package is detected when the lookup does not throw; on Android 11 and
            // later, the package visibility declared in the manifest also affects the result.
            sActivity.getPackageManager().getPackageInfo(packName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startAppByPackName(String packName) {
        Intent intent = sActivity.getPackageManager().getLaunchIntentForPackage(packName);
        // A missing package, or one without a launcher activity, gives null, and the call then
        // only logs.
        if (intent == null) {
            Log.e(TAG, "startAppByPackName: no launch intent for " + packName);
            return;
        }
        sActivity.startActivity(intent);
    }

    public static void startDownLoad(String url) {
        // Uri.parse does not validate the URL. DownloadManager.Request throws
        // IllegalArgumentException for any scheme other than HTTP or HTTPS, and DeviceTest expects
        // the bridge to log it.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Keeps the system notification shown during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager downloadManager = (DownloadManager) sActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }

    public static void changeOritation(final int type) {
        // Posted to the UI thread because bridge calls may arrive on another thread; DeviceTest
        // runs the main looper before checking the result.
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // type is an ActivityInfo SCREEN_ORIENTATION_* constant, such as
                // SCREEN_ORIENTATION_LANDSCAPE in DeviceTest.
                sActivity.setRequestedOrientation(type);
            }
        });
    }

    public static void openWebView(String url) {
        // Opens the URL in whichever app handles ACTION_VIEW. With no handler, startActivity
        // throws ActivityNotFoundException.
        sActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void requestPermission() {
        // getIMEI checks the permission again on every call, so a grant takes effect on the next
        // getIMEI or getDeviceID.
        sActivity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
    }
    // endregion

    // region 微信
    public static IWXAPI getWxApi() {
        // WXEntryActivity passes WeChat's callback intents to this same registered instance.
        return sWxApi;
    }

    public static boolean isWxAvilible() {
        return sWxApi.isWXAppInstalled();
    }

    /**
     * 微信授权，结果由 WXEntryActivity 以 wxShouQuanRes 回传
     */
    public static void wxShouQuan(String state) {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the profile scope; WeChat returns state unchanged in its
        // response.
        req.scope = "snsapi_userinfo";
        req.state = state;
        // If the request cannot be handed to WeChat, the script gets wxShouQuanRes('') at once.
        // That is the same value WXEntryActivity sends when authorization is refused.
        if (!sWxApi.sendReq(req)) {
            callRes("wxShouQuan", "");
        }
    }

    public static void callLoginPage() {
        // Login reuses authorization with the fixed state "login", so its answer also arrives as
        // wxShouQuanRes.
        wxShouQuan("login");
    }

    /**
     * 微信分享网页：url、title、description，scene 0 会话，1 朋友圈
     */
    public static void WXShare(String json) {
        try {
            JSONObject info = new JSONObject(json);
            WXWebpageObject webpage = new WXWebpageObject();
            // url is required, and a missing url goes to the JSONException branch; title,
            // description and scene fall back to empty strings and 0.
            webpage.webpageUrl = info.getString("url");
            WXMediaMessage message = new WXMediaMessage(webpage);
            message.title = info.optString("title");
            message.description = info.optString("description");
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The timestamp makes the transaction differ for each share.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = message;
            // Any scene other than 1, including a missing one, shares to a chat.
            req.scene = info.optInt("scene") == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            sendWxReq(req, "WXShare");
        } catch (JSONException e) {
            Log.e(TAG, "WXShare: " + e.getMessage());
            // Bad JSON answers WXShareRes with ERR_SENT_FAILED, the same code sendWxReq sends when
            // the request cannot be sent.
            callRes("WXShare", String.valueOf(BaseResp.ErrCode.ERR_SENT_FAILED));
        }
    }

    /**
     * 微信支付，字段取自服务端下单结果
     */
    public static void WXPayReq(String json) {
        try {
            JSONObject order = new JSONObject(json);
            PayReq req = new PayReq();
            // Every key must be present, so a partial order goes to the catch branch and is
            // answered with ERR_SENT_FAILED.
            req.appId = order.getString("appid");
            req.partnerId = order.getString("partnerid");
            req.prepayId = order.getString("prepayid");
            req.packageValue = order.getString("package");
            req.nonceStr = order.getString("noncestr");
            req.timeStamp = order.getString("timestamp");
            req.sign = order.getString("sign");
            sendWxReq(req, "WXPayReq");
        } catch (JSONException e) {
            Log.e(TAG, "WXPayReq: " + e.getMessage());
            callRes("WXPayReq", String.valueOf(BaseResp.ErrCode.ERR_SENT_FAILED));
        }
    }

    /**
     * Only a failure to send is answered here; the result of a sent request arrives later through
     * WXEntryActivity or WXPayEntryActivity, under the same bridge method name.
     */
    private static void sendWxReq(BaseReq req, String bridgeMethod) {
        if (!sWxApi.sendReq(req)) {
            callRes(bridgeMethod, String.valueOf(BaseResp.ErrCode.ERR_SENT_FAILED));
        }
    }
    // endregion

    // region 支付宝与渠道支付
    public static void AliPayReq(final String orderString) {
        // payV2 waits for the payment, so it must not run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The true argument lets the Alipay SDK show its loading screen. The resultStatus
                // entry of the returned map goes back as AliPayReqRes, or an empty string if it is
                // missing.
                Map<String, String> result = new PayTask(sActivity).payV2(orderString, true);
                callRes("AliPayReq", orEmpty(result.get("resultStatus")));
            }
        }).start();
    }

    public static void ChannelPayReq(String key) {
        // The callback's boolean reaches the script as ChannelPayReqRes('1') when paid and
        // ChannelPayReqRes('0') otherwise.
        ChannelBilling.pay(sActivity, key, new ChannelBilling.PayCallback() {
            @Override
            public void onPayResult(boolean paid) {
                callRes("ChannelPayReq", paid ? "1" : "0");
            }
        });
    }
    // endregion

    // region 统计、邀请与客服
    public static void sdkLogin(String uid) {
        Analytics.login(uid);
    }

    public static void reportData(String key) {
        Analytics.onEvent(key);
    }

    public static void genShareURL(String nid) {
        InstallAttribution.createInviteLink(sActivity.getPackageName(), nid, new InstallAttribution.Callback() {
            @Override
            public void onResult(String link) {
                callRes("genShareURL", link);
            }
        });
    }

    public static void getInstallParams() {
        // Reads the intent this activity was started with; the parameters come back asynchronously
        // as getInstallParamsRes.
        InstallAttribution.getInstallParams(sActivity.getIntent(), new InstallAttribution.Callback() {
            @Override
            public void onResult(String params) {
                callRes("getInstallParams", params);
            }
        });
    }

    public static void openUDesk(String key) {
        UdeskService.openChat(sActivity, key);
    }
    // endregion
}
