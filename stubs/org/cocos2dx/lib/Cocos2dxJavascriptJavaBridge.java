/*
 * Stand-in for the Cocos2d-x engine's JS bridge (org.cocos2dx.lib). There is no script engine
 * here: the JS the app sends to the scripts is logged under this class's tag, where runs and
 * tests read it.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static int evalString(String value) {
        Log.i(TAG, value);
        return 0;
    }
}
