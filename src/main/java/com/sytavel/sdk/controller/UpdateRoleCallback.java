package com.sytavel.sdk.controller;

import com.sytavel.sdk.SytavelSDK;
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
            SytavelSDK.getInstance().onSdkFail(-2,"更新角色--网络链接失败");
        }else{
            HZSPUserDefaults.getInstance().savaBoolean("sytavel_sdk_user_register_device",true);
            int code = response.getInt("code");
            if(code==0){
                LogUtils.i("更新角色成功");
            }else{
                LogUtils.i(response.getString("msg"));
                SytavelSDK.getInstance().onSdkFail(-1,response.getString("msg"));
            }
        }
    }
}
