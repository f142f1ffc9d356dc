/*
 * Handles the server reply to the device registration request that
 * HZRequestController.reqestDevice sends. A null reply is reported as a network login failure. A
 * nonzero code is logged and reported as a parameter login failure carrying the server message.
 */
package com.sytavel.sdk.controller;

import com.sytavel.sdk.SytavelSDK;
import com.sytavel.sdk.SytavelSdkDefines;
import com.sytavel.sdk.manager.HZDataManager;
import com.sytavel.sdk.utils.HZRequest;
import com.sytavel.sdk.utils.HZSPUserDefaults;
import com.sytavel.sdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceRegisterCallback implements HZRequest.Callback {
    final HZRequestController controller;

    DeviceRegisterCallback(HZRequestController controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(JSONObject response) throws JSONException {
        if(response==null){
            SytavelSDK.getInstance().onLoginFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_NETWORK,"注册设备--网络链接失败");
        }else{
            // The flag is saved for every non-null reply, before the code is checked. A rejected
            // registration therefore still stops reqestDevice from sending the request again.
            HZSPUserDefaults.getInstance().savaBoolean(HZDataManager.HZ_USER_DEFAULTS_KEY_DEVICE,true);
            int code = response.getInt("code");
            if(code==0){
                LogUtils.i("注册设备成功");
            }else{
                LogUtils.i(response.getString("msg"));
                SytavelSDK.getInstance().onLoginFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_PARAM,"注册设备--" + response.getString("msg"));
            }
        }
    }
}
