/*
 * Static bridge between Lua game code and the SDK; init must run first, storing the activity,
 * registering the event callback, initialising with a game id and preparing the six in-app SKUs.
 * Login and pay calls record the Lua function id under a fixed key before starting the SDK flow,
 * so SdkCallbackImpl can find it later. Every Lua call and release is posted to the GL thread
 * through the stored activity, so calling these methods before init leaves that activity null.
 */
package com.sytavel.plugin;

import com.sytavel.sdk.SytavelSDK;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SdkHelper {
    private static final String TAG = "SdkHelper";
    private static Cocos2dxActivity _activity;
    private static Map<String, Integer> luacallback_map = new HashMap<String, Integer>();
    private static String[] inAppSKUS = {"com.sytavel.tank.iap1", "com.sytavel.tank.iap2", "com.sytavel.tank.iap3", "com.sytavel.tank.iap4", "com.sytavel.tank.iap5", "com.sytavel.tank.iap6"};

    /**
     * Keeps one Lua function id per key; a later registration replaces and releases the earlier one.
     */
    public static void addLuaFunction(String key, int function) {
        if (luacallback_map.get(key) != null) {
            int function_origin = luacallback_map.get(key);
            luacallback_map.remove(key);
            destroyLuaFunction(function_origin);
        }
        luacallback_map.put(key, function);
    }

    public static void callBackToLua(int luaId, Map<String, Object> map, boolean isOnce) {
        // Ids of 0 or less mean no function is registered (getLuaFunctionId's default), so the
        // event is silently dropped.
        if (luaId <= 0) {
            return;
        }
        // The call is queued onto the GL thread, so it runs after this method has returned.
        _activity.runOnGLThread(new LuaCallbackRunnable(luaId, map, isOnce));
    }

    public static void destroyLuaFunction(int luaId) {
        _activity.runOnGLThread(new ReleaseLuaFunctionRunnable(luaId));
    }

    public static int getLuaFunctionId(String key) {
        if (luacallback_map.get(key) != null) {
            return luacallback_map.get(key);
        }
        // A missing key yields 0, which callBackToLua treats as having no callback.
        return 0;
    }

    /**
     * index is 1-based: 1 gives the first SKU, and values outside 1..6 throw.
     */
    public static String getPaymentPrice(int index) {
        return SytavelSDK.getInstance().getPaymentPrice(inAppSKUS[index - 1]);
    }

    public static String getPaymentPrice(String skuId) {
        return SytavelSDK.getInstance().getPaymentPrice(skuId);
    }

    public static void init(Cocos2dxActivity activity) {
        _activity = activity;
        SytavelSDK.getInstance().registerCallback(new SdkCallbackImpl());
        SytavelSDK.getInstance().initDataWithGameId(_activity, 1022);
        initPayments();
    }

    public static void initPayments() {
        SytavelSDK.getInstance().initPayments(_activity, inAppSKUS, null);
    }

    public static void login(int luaId) {
        addLuaFunction("LoginCallBack", luaId);
        SytavelSDK.getInstance().login(_activity);
    }

    public static void logout() {
        SytavelSDK.getInstance().logout();
    }

    /**
     * skuIndex is 1-based into inAppSKUS.
     */
    public static void payOrder(int roleId, String serverName, String roleName, int amount, String outOrderNo, int skuIndex, int luaId) {
        // Registering before payOrder lets the success event find this id, and an earlier
        // PayCallBack is released.
        addLuaFunction("PayCallBack", luaId);
        SytavelSDK.getInstance().payOrder(_activity, roleId, serverName, roleName, amount, outOrderNo, inAppSKUS[skuIndex - 1]);
    }

    public static void updateRoleInfoWith(int roleId, String serverName, String roleName, String vip, String level) {
        SytavelSDK.getInstance().updateRoleInfoWith(roleId, serverName, roleName, vip, level);
    }
}
