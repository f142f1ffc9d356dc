/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is a host that no registry serves):
 * a plain Activity with no GL view. runOnGLThread runs the task on the UI thread, since there is
 * no renderer thread here.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
