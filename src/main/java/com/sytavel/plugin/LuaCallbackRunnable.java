/*
 * Runs a Lua callback with its parameter map serialized as one JSON object string; SdkHelper posts
 * it to the GL thread.
 */
package com.sytavel.plugin;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

final class LuaCallbackRunnable
implements Runnable {
    final int callbackId;
    final Map<String, Object> params;
    final boolean removeAfterCall;

    LuaCallbackRunnable(int callbackId, Map<String, Object> params, boolean removeAfterCall) {
        this.callbackId = callbackId;
        this.params = params;
        this.removeAfterCall = removeAfterCall;
    }

    @Override
    public void run() {
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(this.callbackId, new JSONObject(this.params).toString());
        // For one-shot callbacks, the Lua function's release is queued only after the function has
        // been called.
        if (this.removeAfterCall) {
            SdkHelper.destroyLuaFunction(this.callbackId);
        }
    }
}
