/*
 * Handles the reply to a role update. A null reply is reported as a network SDK failure, and code
 * 0 is only logged. A nonzero code is logged and reported as an unknown SDK error with the server
 * message.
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

class UpdateRoleCallback implements HZRequest.Callback {
    final HZRequestController controller;

    UpdateRoleCallback(HZRequestController controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(JSONObject response) throws JSONException {
        if(response==null){
            SytavelSDK.getInstance().onSdkFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_NETWORK,"更新角色--网络链接失败");
        }else{
            // Any non-null reply sets the same device flag that DeviceRegisterCallback sets, so a
            // later reqestDevice call sends nothing.
            HZSPUserDefaults.getInstance().savaBoolean(HZDataManager.HZ_USER_DEFAULTS_KEY_DEVICE,true);
            int code = response.getInt("code");
            if(code==0){
                LogUtils.i("更新角色成功");
            }else{
                LogUtils.i(response.getString("msg"));
                SytavelSDK.getInstance().onSdkFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_UNKNOWN,response.getString("msg"));
            }
        }
    }
}
