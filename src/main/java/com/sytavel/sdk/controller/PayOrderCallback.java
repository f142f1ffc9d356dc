/*
 * Handles the reply to the order-creation request. On code 0 it leaves the loading view showing
 * and starts the Google purchase for the SKU saved when the request was made. On a null reply or a
 * nonzero code it hides the loading view, shows a toast and reports a pay failure.
 */
package com.sytavel.sdk.controller;

import android.app.Activity;

import com.sytavel.sdk.SytavelSDK;
import com.sytavel.sdk.SytavelSdkDefines;
import com.sytavel.sdk.R;
import com.sytavel.sdk.utils.HZRequest;
import com.sytavel.sdk.utils.LogUtils;
import com.sytavel.sdk.utils.ToastUtils;
import com.sytavel.sdk.view.HZViewController;

import org.json.JSONException;
import org.json.JSONObject;

class PayOrderCallback implements HZRequest.Callback {
    final HZRequestController controller;
    final Activity activity;
    final String sku;

    PayOrderCallback(HZRequestController controller, Activity activity, String sku) {
        this.controller = controller;
        this.activity = activity;
        this.sku = sku;
    }

    @Override
    public void onResponse(JSONObject response) throws JSONException {
        if(response==null){
            HZViewController.getInstance().hideLoading(this.activity);
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.network_fail));
            SytavelSDK.getInstance().onPayFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_NETWORK,"网络链接失败");
        }else{
            int code = response.getInt("code");
            if(code==0){
                LogUtils.i("SdkLog-----充值下单成功 "+response.getString("msg"));
                LogUtils.i("SdkLog-----请求谷歌购买 ");
                // The loading view is left up here. It is later hidden by the billing listener's
                // failure paths or by PayReceiptCallback.
                HZPayController.getInstance().payPayment(this.activity,this.sku);
            }else{
                HZViewController.getInstance().hideLoading(this.activity);
                ToastUtils.showToast(this.activity,response.getString("msg"));
                SytavelSDK.getInstance().onPayFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_RECHARGE_FAILED,response.getString("msg"));
            }
        }
    }
}
