/*
 * Handles the server's reply to a purchase receipt check, hiding the loading view first in every
 * case. On code 0 it consumes the purchase by its stored token and reports success. A nonzero code
 * shows the server message and reports a verification failure.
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

class PayReceiptCallback implements HZRequest.Callback {
    final HZRequestController controller;
    final Activity activity;
    final String purchaseToken;

    PayReceiptCallback(HZRequestController controller, Activity activity, String purchaseToken) {
        this.controller = controller;
        this.activity = activity;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public void onResponse(JSONObject response) throws JSONException {
        HZViewController.getInstance().hideLoading(this.activity);
        if(response==null){
            // A null reply only shows a toast. The game gets no pay callback, and the purchase
            // stays unconsumed.
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.network_fail));
        }else{
            int code = response.getInt("code");
            if(code==0){
                LogUtils.i("SdkLog-----订单验证成功 "+response.getString("msg"));
                // The SKU reported to the game comes from the server reply, not from the request.
                String sku = response.getString("productId");
                // Consumption happens only after the server accepts the receipt. A rejected
                // purchase stays unconsumed, so queryPurchasesInApp sends it again after the next
                // login.
                HZPayController.getInstance().consumeSku(this.activity,this.purchaseToken);
                SytavelSDK.getInstance().onPaySuccess(sku);
            }else{
                ToastUtils.showToast(this.activity,response.getString("msg"));
                SytavelSDK.getInstance().onPayFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_RECHARGE_VERIFIED_FAILED,response.getString("msg"));
            }
        }
    }
}
