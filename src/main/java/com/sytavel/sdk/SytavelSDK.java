package com.sytavel.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.sytavel.sdk.controller.HZPayController;
import com.sytavel.sdk.controller.HZRequestController;
import com.sytavel.sdk.manager.HZDataManager;
import com.sytavel.sdk.model.HZUserInfoModel;
import com.sytavel.sdk.model.SytavelSDKCallBack;
import com.sytavel.sdk.utils.HZSPUserDefaults;
import com.sytavel.sdk.view.HZViewController;

public class SytavelSDK implements SytavelSDKCallBack {

    private static SytavelSDK sInstance;
    private Activity activity;

    private boolean fristAutoLogin = true;

    public static SytavelSDK getInstance() {
        if (sInstance == null){
            synchronized (SytavelSDK.class){
                if (sInstance == null){
                    sInstance = new SytavelSDK();
                }
            }
        }
        return sInstance;
    }

    // 设置回调
    private SytavelSDKCallBack callback = null;

    public Activity getActivity() {
        return activity;
    }

    /********************************** Init *********************************/
    public void initDataWithGameId(Activity activity, int gameId){
        this.activity = activity;
        HZSPUserDefaults.init(this.activity);
        HZDataManager.getInstance().initDataWithGameId(gameId);
    }

    /********************************** Register Callback *********************************/
    public void registerCallback(SytavelSDKCallBack callBack){
        this.callback = callBack;
    }

    /********************************** Login & Logout *********************************/
    public void login(Activity activity){

        if (fristAutoLogin){
            HZUserInfoModel userInfoModel = HZDataManager.getInstance().getUserInfoModel();
            if (userInfoModel != null && !TextUtils.isEmpty(userInfoModel.userName) && !TextUtils.isEmpty(userInfoModel.passWord)){
                // 自动登录
                HZViewController.getInstance().showViewByType(activity, HZViewController.VIEW_TYPE.AUTO_LOGIN_VIEW);
                fristAutoLogin = false;
                return;
            }
        }

        // 展示登录界面
        HZViewController.getInstance().showViewByType(activity, HZViewController.VIEW_TYPE.LOGIN_VIEW);
    }

    public void logout() {
        HZDataManager.getInstance().logout();
    }

    public String getUserID() {
        HZUserInfoModel infoModel = HZDataManager.getInstance().getUserInfoModel();
        return (infoModel != null) ? infoModel.userId : "";
    }

    public String getUserNick() {
        HZUserInfoModel infoModel = HZDataManager.getInstance().getUserInfoModel();
        return (infoModel != null) ? infoModel.userNick : "";
    }


    /********************************** Order & Payment *********************************/
    public void initPayments(Activity activity, String[] productIds, String[] sdkSignKey){
       HZPayController.getInstance().initPayments(activity, productIds, sdkSignKey);
    }

    public void payOrder(final Activity activity, final int serverId, final String roleId, final String productId,
                         final int amount, final String roleName, final String extraInfo){
        HZRequestController.getInstance().requestPayOrder(activity, serverId, roleId,
                productId, amount, roleName, extraInfo);

    }

    public String getPaymentPrice(String skuId){
        return HZPayController.getInstance().getSkuPrice(skuId);
    }

    /********************************** Role Info *********************************/
    public void updateRoleInfoWith(int level, String vipLevel, String serverId,
                                   String partyName, String roleName){

        HZRequestController.getInstance().requestUpdateRole(level,
                vipLevel,
                serverId,
                partyName,
                roleName);
    }


    /********************************** CallBack *********************************/

    @Override
    public void onSdkFail(int errorCode, String errorMessage){
        if (this.callback != null){
            callback.onSdkFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onLoginSuccess(int channel) {
        if (this.callback != null){
            callback.onLoginSuccess(channel);
        }
    }

    @Override
    public void onLoginFail(int errorCode, String errorMessage) {
        if (this.callback != null){
            callback.onLoginFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onPaySuccess(String orderID){
        if (this.callback != null){
            callback.onPaySuccess(orderID);
        }
    }

    @Override
    public void onPayFail(int errorCode, String errorMessage){
        if (this.callback != null){
            callback.onPayFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onInAppQuerySuccess(String inappPurchage){
        if (this.callback != null){
            callback.onInAppQuerySuccess(inappPurchage);
        }
    }
}
