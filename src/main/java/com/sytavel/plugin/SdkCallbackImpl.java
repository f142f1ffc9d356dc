/*
 * Receives SDK result events and forwards only login and payment successes to Lua; failures and
 * the query result are just logged. Each success builds a map holding result "success" plus an
 * identifier, looks up the Lua function that SdkHelper.login or payOrder stored under a fixed key,
 * and calls it once.
 */
package com.sytavel.plugin;

import com.sytavel.sdk.SytavelSDK;
import com.sytavel.sdk.model.SytavelSDKCallBack;
import com.sytavel.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

final class SdkCallbackImpl implements SytavelSDKCallBack {

    SdkCallbackImpl() {
    }

    @Override
    public void onInAppQuerySuccess(String skuType) {
        LogUtils.i("tank --- onInAppQuerySuccess " + skuType + "--" + SytavelSDK.getInstance().getPaymentPrice("com.demo.iap001"));
    }

    @Override
    public void onLoginFail(int errorCode, String error) {
        LogUtils.i("tank --- onLoginFail " + errorCode + " " + error);
    }

    @Override
    public void onLoginSuccess(int userId) {
        LogUtils.i("tank --- onLoginSuccess " + userId);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("result", "success");
        map.put("uid", userId);
        // If no LoginCallBack was registered, getLuaFunctionId returns 0 and callBackToLua drops
        // the event; true releases the function after its one call.
        SdkHelper.callBackToLua(SdkHelper.getLuaFunctionId("LoginCallBack"), map, true);
    }

    @Override
    public void onPayFail(int errorCode, String error) {
        LogUtils.i("tank --- onPayFail " + errorCode + " " + error);
    }

    @Override
    public void onPaySuccess(String skuId) {
        LogUtils.i("tank --- onPaySuccess " + skuId);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("result", "success");
        map.put("productId", skuId);
        SdkHelper.callBackToLua(SdkHelper.getLuaFunctionId("PayCallBack"), map, true);
    }

    @Override
    public void onSdkFail(int errorCode, String error) {
        LogUtils.i("tank --- onSdkFail " + errorCode + " " + error);
    }

}
