/*
 * Stand-in for the install-attribution service. No package serves it: invitation links are made
 * here on the service's link host and carry their parameters in the query, and the parameters of
 * an install are read back from the link that opened the app. Answers come on the main looper.
 */
package com.install.attribution;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallAttribution {

    private static final String LINK_HOST = "YOUR_ATTRIBUTION_LINK_HOST";

    public interface Callback {
        void onResult(String value);
    }

    /** The invitation link for this app that carries nid. */
    public static void createInviteLink(String packageName, String nid, Callback callback) {
        Uri link = new Uri.Builder().scheme("https").authority(LINK_HOST).path("invite")
                .appendQueryParameter("app", packageName)
                .appendQueryParameter("nid", nid)
                .build();
        answer(callback, link.toString());
    }

    /** The parameters of the link in the intent that opened the app, as JSON; {} with no link. */
    public static void getInstallParams(Intent launchIntent, Callback callback) {
        JSONObject params = new JSONObject();
        Uri link = launchIntent == null ? null : launchIntent.getData();
        if (link != null && link.isHierarchical()) {
            for (String name : link.getQueryParameterNames()) {
                try {
                    params.put(name, link.getQueryParameter(name));
                } catch (JSONException e) {
                    // put throws only for a null name, which a query never gives
                }
            }
        }
        answer(callback, params.toString());
    }

    private static void answer(final Callback callback, final String value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(value);
            }
        });
    }
}
