/*
 * Stand-in for the Cocos2d-x engine's helper (org.cocos2dx.lib): it records the running app so
 * that the scripts' bridge can ask for its package name.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {

    private static String sPackageName = null;

    public static void init(final Activity activity) {
        sPackageName = activity.getApplicationInfo().packageName;
    }

    public static String getPackageName() {
        return sPackageName;
    }
}
