/*
 * Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib), which is not built here.
 * It gives the app the frame layout the engine's views would live in, and, with no GL thread,
 * runs GL-thread tasks on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    protected FrameLayout mFrameLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    public void runOnGLThread(final Runnable runnable) {
        runOnUiThread(runnable);
    }
}
