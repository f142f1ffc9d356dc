/*
 * Stand-in for the Cocos2d-x engine's Lua bridge (the engine is a host that no registry serves):
 * there is no Lua here, so each call, with its function id and string, is written to
 * android.util.Log under the tag Cocos2dxLuaJavaBridge, where a run can read what Lua would get.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    private static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "callLuaFunctionWithString " + luaFunctionId + " " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "releaseLuaFunction " + luaFunctionId);
        return 0;
    }
}
