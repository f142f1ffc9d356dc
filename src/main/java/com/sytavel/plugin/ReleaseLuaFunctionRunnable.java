/*
 * Wraps the release of a Lua function in a Runnable so SdkHelper can queue it on the GL thread.
 */
package com.sytavel.plugin;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

final class ReleaseLuaFunctionRunnable
implements Runnable {
    final int functionId;

    ReleaseLuaFunctionRunnable(int functionId) {
        this.functionId = functionId;
    }

    @Override
    public void run() {
        Cocos2dxLuaJavaBridge.releaseLuaFunction(this.functionId);
    }
}
