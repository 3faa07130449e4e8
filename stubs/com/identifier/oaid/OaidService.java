/*
 * Stand-in for the device's identifier service that hands apps their OAID (the anonymous
 * advertising id). No package serves it: this stand-in makes a random id once and keeps it in
 * the app's preferences, so the id stays the same on this device.
 */
package com.identifier.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OaidService {

    private static final String PREFS = "oaid_service";
    private static final String KEY_OAID = "oaid";

    public static String getOaid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String oaid = prefs.getString(KEY_OAID, null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_OAID, oaid).apply();
        }
        return oaid;
    }
}
