/*
 * Robolectric tests of the WeChat, AliPay and channel payment, sharing and login calls that the
 * game script makes through NativeInterface. Each test calls a NativeInterface method, then checks
 * either the intent started for WeChat's package or the script calls in the list js() returns.
 * installWeChat registers a WeChat package and the entry activities its SDK targets.
 * handedToWeChat reads the next intent started for that package. reply plays WeChat's answer back
 * into the app's WXEntryActivity or WXPayEntryActivity. Until a test calls installWeChat, WeChat
 * is absent, and the asserted answers are immediate refusals.
 */
package com.huanle.cube;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;

import com.channel.billing.ChannelBilling;
import com.huanle.cube.wxapi.WXEntryActivity;
import com.huanle.cube.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

import torbebex.NativeInterface;

public class PayTest extends AppTestBase {

    /**
     * A share request in the JSON form WXShare takes; its scene 1 is expected to arrive as the
     * timeline scene.
     */
    private static final String SHARE =
            "{\"url\":\"https://game.example/invite\",\"title\":\"Cube\",\"description\":\"Play\",\"scene\":1}";
    /**
     * A pay order in the JSON form WXPayReq takes; the pay test checks that its prepayid, package
     * and sign come through unchanged to the PayReq handed to WeChat.
     */
    private static final String ORDER = "{\"appid\":\"wx0\",\"partnerid\":\"1900000109\",\"prepayid\":\"wx2017\","
            + "\"package\":\"Sign=WXPay\",\"noncestr\":\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\",\"timestamp\":\"1412000000\",\"sign\":\"C380BEC2\"}";

    /**
     * Runs before each test, so the refusal paths below find no WeChat activity until
     * installWeChat adds one.
     */
    @Before
    public void refuseActivitiesNoAppHas() {
        // As on a device, starting an activity that no installed app has fails.
        shadowOf(activity.getApplication()).checkActivities(true);
    }

    /** WeChat, with the activities that take the SDK's requests and the one it names for payments. */
    private void installWeChat() {
        String payEntry = "com.tencent.mm.PayEntryActivity";
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // The class named in this metadata entry is the payment activity; it is added as an
        // activity below, so that an intent aimed at it resolves while activities are checked.
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", payEntry);
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        packageManager.installPackage(weChat);
        // Requests other than payments are started on this activity; without it, authorisation and
        // sharing would find no WeChat activity.
        packageManager.addActivityIfNotPresent(new ComponentName("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXEntryActivity"));
        packageManager.addActivityIfNotPresent(new ComponentName("com.tencent.mm", payEntry));
    }

    /** What WeChat handed over: the extras of the next intent started for it. */
    private Bundle handedToWeChat() {
        // getNextStartedActivity removes the intent it returns, so each call reads the following
        // one; if nothing was started, the next line fails on null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent.getExtras();
    }

    /** WeChat's reply, sent the way WeChat sends it, reaching the app's entry activity. */
    private <T extends Activity> T reply(Class<T> entry, BaseResp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The bundle carries the token key that WeChat puts in its replies.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(activity, args);
        // Under Robolectric, send only records the started intent, so the entry activity is built
        // from that intent and taken through its lifecycle by setup().
        T entryActivity = Robolectric.buildActivity(entry, shadowOf(activity).getNextStartedActivity()).setup().get();
        // An entry activity must finish once it has handled the reply.
        assertTrue(entryActivity.isFinishing());
        return entryActivity;
    }

    @Test
    public void authorisationIsHandedToWeChatOrRefusedAtOnce() {
        // Without WeChat installed, authorisation answers at once with an empty code.
        assertFalse(NativeInterface.isWxAvilible());
        NativeInterface.wxShouQuan("state42");
        assertEquals(singletonList("cc.torbebex.NativeManager.wxShouQuanRes('')"), js());

        installWeChat();
        assertTrue(NativeInterface.isWxAvilible());
        NativeInterface.wxShouQuan("state42");
        // The request is rebuilt from the extras to show the scope and state the app asked for.
        SendAuth.Req req = new SendAuth.Req(handedToWeChat());
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("state42", req.state);
    }

    @Test
    public void shareAndPayAreHandedToWeChatOrRefusedAtOnce() {
        NativeInterface.WXShare(SHARE);
        NativeInterface.WXPayReq(ORDER);
        // Both calls answer -3 while WeChat is absent, in the order they were made.
        assertEquals(asList("cc.torbebex.NativeManager.WXShareRes('-3')", "cc.torbebex.NativeManager.WXPayReqRes('-3')"), js());

        installWeChat();
        NativeInterface.WXShare(SHARE);
        SendMessageToWX.Req share = new SendMessageToWX.Req(handedToWeChat());
        // Scene 1 in SHARE arrives as WXSceneTimeline.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share.scene);
        assertEquals("Cube", share.message.title);
        assertEquals("https://game.example/invite", ((WXWebpageObject) share.message.mediaObject).webpageUrl);

        NativeInterface.WXPayReq(ORDER);
        PayReq pay = new PayReq();
        pay.fromBundle(handedToWeChat());
        assertEquals("wx2017", pay.prepayId);
        assertEquals("Sign=WXPay", pay.packageValue);
        assertEquals("C380BEC2", pay.sign);
    }

    @Test
    public void weChatAuthorisationReplyGivesTheCodeOrNothing() {
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.code = "0a1B2c";
        reply(WXEntryActivity.class, granted);
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        reply(WXEntryActivity.class, denied);
        // A granted reply passes its code to the script; a denied one passes an empty string, the
        // same answer as when WeChat is missing.
        assertEquals(asList("cc.torbebex.NativeManager.wxShouQuanRes('0a1B2c')",
                "cc.torbebex.NativeManager.wxShouQuanRes('')"), js());
    }

    @Test
    public void weChatPayReplyReachesTheScript() {
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        reply(WXPayEntryActivity.class, cancelled);
        // The reply's errCode, here ERR_USER_CANCEL (-2), is passed to the script as the result.
        assertEquals(singletonList("cc.torbebex.NativeManager.WXPayReqRes('-2')"), js());
    }

    @Test
    public void aliPayResultStatusReachesTheScript() throws InterruptedException {
        NativeInterface.AliPayReq("app_id=2021000000000000&biz_content=%7B%7D&sign=abc");
        // The answer is not there at once, so the test polls for up to 20 s, sleeping 20 ms and
        // calling idle() each round until a script call appears.
        long deadline = SystemClock.uptimeMillis() + 20000;
        while (js().isEmpty() && SystemClock.uptimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
        }
        // Only the form of the answer is checked: AliPayReqRes with a quoted run of digits. On
        // failure, the line itself is the assertion message.
        assertTrue(js().get(0), js().get(0).matches("cc\\.torbebex\\.NativeManager\\.AliPayReqRes\\('\\d+'\\)"));
    }

    @Test
    public void channelPayAnswersUnpaidUnlessPaid() {
        NativeInterface.ChannelPayReq("gem_60");
        idle();
        // The channel billing answers unpaid unless this flag is set.
        ChannelBilling.setPaidForTest(true);
        try {
            NativeInterface.ChannelPayReq("gem_60");
            idle();
        } finally {
            ChannelBilling.setPaidForTest(false);
        }
        // '0' is the answer for unpaid and '1' for paid, in call order.
        assertEquals(asList("cc.torbebex.NativeManager.ChannelPayReqRes('0')",
                "cc.torbebex.NativeManager.ChannelPayReqRes('1')"), js());
    }
}
