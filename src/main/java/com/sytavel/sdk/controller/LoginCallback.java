/*
 * Handles the reply to a login request, first hiding the loading view that requestLogin showed. On
 * code 0 it closes the current view, stores the session through HZDataManager.loginData, reports
 * the uid and re-verifies any unconsumed in-app purchases. A null reply gives a network-failure
 * toast and callback. A nonzero code shows the server message and reports a check-failed login.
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

class LoginCallback implements HZRequest.Callback {
    final HZRequestController controller;
    final Activity activity;
    final String username;
    final String password;

    LoginCallback(HZRequestController controller, Activity activity, String username, String password) {
        this.controller = controller;
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResponse(JSONObject response) throws JSONException {
        HZViewController.getInstance().hideLoading(this.activity);

        if(response==null){
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.network_fail));
            SytavelSDK.getInstance().onLoginFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_NETWORK,"网络链接失败");
        }else{
            int code = response.getInt("code");
            if(code==0){
                HZViewController.getInstance().closeCurrentView(this.activity);
                HZDataManager.getInstance().loginData(response,username,password);
                // getInt throws JSONException when uid is absent. The view is already closed and
                // the data stored by then, but onLoginSuccess is not called.
                int uid = response.getInt("uid");
                SytavelSDK.getInstance().onLoginSuccess(uid);
                // If initPayments has not run, this call reports a not-initialized SDK error and
                // sends nothing.
                HZPayController.getInstance().queryPurchasesInApp(this.activity);

                ToastUtils.showToast(this.activity,this.activity.getString(R.string.login_success));
            }else{
                ToastUtils.showToast(this.activity,response.getString("msg"));
                SytavelSDK.getInstance().onLoginFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_CHECKFAILED,response.getString("msg"));
            }
        }
    }
}
