/*
 * Stand-in for the channel's billing service. No package serves it and no payment can be made
 * here: every purchase answers unpaid, on the main looper. Only a test's own call to
 * setPaidForTest makes it answer paid.
 */
package com.channel.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ChannelBilling {

    private static boolean sPaidForTest = false;

    public interface PayCallback {
        void onPayResult(boolean paid);
    }

    public static void setPaidForTest(boolean paid) {
        sPaidForTest = paid;
    }

    public static void pay(Activity activity, String productKey, final PayCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(sPaidForTest);
            }
        });
    }
}
