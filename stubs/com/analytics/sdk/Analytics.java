/*
 * Stand-in for the analytics service. No package serves it: events are not sent anywhere, this
 * stand-in logs each event it receives under its tag, with the user it belongs to.
 */
package com.analytics.sdk;

import android.util.Log;

public class Analytics {

    public static final String TAG = "Analytics";

    private static String sUserId = "";

    /** Makes userId the user of the events reported after it. */
    public static void login(String userId) {
        sUserId = userId;
    }

    public static void onEvent(String eventKey) {
        Log.i(TAG, "event=" + eventKey + " user=" + sUserId);
    }
}
