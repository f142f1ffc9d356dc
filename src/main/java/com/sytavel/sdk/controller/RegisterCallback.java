/*
 * Handles the reply to a registration request. On code 0 it stores the account data and user info
 * for the new credentials, then logs in immediately with the same name and password. The game's
 * login success callback therefore comes from LoginCallback. A null reply or a nonzero code shows
 * a toast and reports a login failure.
 */
package com.sytavel.sdk.controller;

import android.app.Activity;

import com.sytavel.sdk.SytavelSDK;
import com.sytavel.sdk.SytavelSdkDefines;
import com.sytavel.sdk.R;
import com.sytavel.sdk.manager.HZDataManager;
import com.sytavel.sdk.utils.HZRequest;
import com.sytavel.sdk.utils.ToastUtils;
import com.sytavel.sdk.view.HZViewController;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCallback implements HZRequest.Callback {
    final HZRequestController controller;
    final Activity activity;
    final String name;
    final String pw;

    RegisterCallback(HZRequestController controller, Activity activity, String name, String pw) {
        this.controller = controller;
        this.activity = activity;
        this.name = name;
        this.pw = pw;
    }

    @Override
    public void onResponse(JSONObject response) throws JSONException {
        // The view is hidden here even on success, and requestLogin shows it again.
        HZViewController.getInstance().hideLoading(this.activity);
        if(response==null){
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.network_fail));
            SytavelSDK.getInstance().onLoginFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_NETWORK,"网络链接失败");
        }else{
            int code = response.getInt("code");
            if(code==0){
                HZDataManager.getInstance().loginData(response,name,pw);
                HZDataManager.getInstance().updateUserInfo(this.name, this.pw, null, null);
                // Login is a second server round trip. Its failure is reported through
                // LoginCallback, not here.
                controller.requestLogin(this.activity, this.name, this.pw);
            }else{
                ToastUtils.showToast(this.activity,response.getString("msg"));
                SytavelSDK.getInstance().onLoginFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_REGISTER_FAIL,response.getString("msg"));
            }
        }
    }
}
