/*
 * Robolectric tests of the script calls that reach analytics, invite links, install parameters and
 * customer-service chat through NativeInterface. The results are checked in the Analytics log, in
 * the script calls js() returns, and in the intents the activity starts. Tests whose answers are
 * posted to the main looper call idle() before reading js().
 */
package com.huanle.cube;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.analytics.sdk.Analytics;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import torbebex.NativeInterface;

public class ServicesTest extends AppTestBase {

    @Test
    public void eventsReportedAfterSdkLoginCarryThatUser() {
        NativeInterface.sdkLogin("u42");
        NativeInterface.reportData("level_up");
        // Analytics logs each event with the user set at login, so this log line shows that
        // sdkLogin's user reached the event.
        assertEquals("event=level_up user=u42", ShadowLog.getLogsForTag(Analytics.TAG).get(0).msg);
    }

    @Test
    public void genShareURLSendsAnInviteLinkCarryingTheNid() {
        NativeInterface.genShareURL("n7");
        idle();
        String sent = js().get(0);
        assertTrue(sent, sent.startsWith("cc.torbebex.NativeManager.genShareURLRes('https://"));
        // The link lies between the first and last single quote of the script call.
        Uri link = Uri.parse(sent.substring(sent.indexOf('\'') + 1, sent.lastIndexOf('\'')));
        assertEquals("n7", link.getQueryParameter("nid"));
    }

    @Test
    public void installParamsComeFromTheLinkThatOpenedTheApp() throws Exception {
        NativeInterface.getInstallParams();
        idle();
        // With no link in the launch intent, the parameters are the empty object.
        assertEquals(singletonList("cc.torbebex.NativeManager.getInstallParamsRes('{}')"), js());

        Intent opened = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/invite?nid=n7&channel=wx"));
        // Rebuilding the activity from a VIEW intent gives it a launch link, and that link's query
        // parameters become the install parameters.
        activity = Robolectric.buildActivity(AppActivity.class, opened).setup().get();
        NativeInterface.getInstallParams();
        idle();
        // Index 1 holds the second answer, after the {} from the first call.
        String sent = js().get(1);
        JSONObject params = new JSONObject(sent.substring(sent.indexOf('\'') + 1, sent.lastIndexOf('\'')));
        assertEquals("n7", params.getString("nid"));
        assertEquals("wx", params.getString("channel"));
    }

    @Test
    public void openUDeskOpensTheChatForTheKey() {
        NativeInterface.openUDesk("k9");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The key arrives as the customer_token query parameter of the chat page opened with
        // ACTION_VIEW.
        assertEquals("k9", chat.getData().getQueryParameter("customer_token"));
    }
}
