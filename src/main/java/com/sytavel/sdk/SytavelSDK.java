/*
 * Gives a game one entry point for login, payment and role updates. It keeps the host Activity and
 * hands the real work to the request, pay, view and data singletons. It also implements the
 * callback interface itself, so results arrive here and are passed on to whatever callback the
 * game registered. initDataWithGameId has to run first: it stores the activity and sets up the
 * preferences and data manager that login and the user getters read from.
 */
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

    /**
     * Created lazily by getInstance and shared by every caller for the life of the process.
     */
    private static SytavelSDK sInstance;
    private Activity activity;

    /**
     * Stays true until an auto-login view has been shown once; after that, login always shows the
     * normal login view.
     */
    private boolean fristAutoLogin = true;

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating an instance.
     */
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
        // Kept only for getActivity; login and payOrder use the Activity passed to them instead.
        this.activity = activity;
        HZSPUserDefaults.init(this.activity);
        HZDataManager.getInstance().initDataWithGameId(gameId);
    }

    /********************************** Register Callback *********************************/
    public void registerCallback(SytavelSDKCallBack callBack){
        // Replaces any earlier callback; with null, every relay below drops its result.
        this.callback = callBack;
    }

    /********************************** Login & Logout *********************************/
    public void login(Activity activity){

        if (fristAutoLogin){
            HZUserInfoModel userInfoModel = HZDataManager.getInstance().getUserInfoModel();
            // Both a stored name and a stored password are needed; a saved name with an empty
            // password falls through to the login view.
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
        // Returns an empty string instead of null when no user model is stored, and the same rule
        // holds in getUserNick.
        return (infoModel != null) ? infoModel.userId : "";
    }

    public String getUserNick() {
        HZUserInfoModel infoModel = HZDataManager.getInstance().getUserInfoModel();
        return (infoModel != null) ? infoModel.userNick : "";
    }


    /********************************** Order & Payment *********************************/
    public void initPayments(Activity activity, String[] inAppSkus, String[] subsSkus){
       HZPayController.getInstance().initPayments(activity, inAppSkus, subsSkus);
    }

    public void payOrder(final Activity activity, final int roleId, final String serverName, final String roleName,
                         final int amount, final String outOrderNo, final String sku){
        // The order goes through the request controller, not HZPayController, even though
        // initPayments and getPaymentPrice use the pay controller.
        HZRequestController.getInstance().requestPayOrder(activity, roleId, serverName,
                roleName, amount, outOrderNo, sku);

    }

    public String getPaymentPrice(String skuId){
        return HZPayController.getInstance().getSkuPrice(skuId);
    }

    /********************************** Role Info *********************************/
    public void updateRoleInfoWith(int roleId, String serverName, String roleName,
                                   String vip, String level){

        HZRequestController.getInstance().requestUpdateRole(roleId,
                serverName,
                roleName,
                vip,
                level);
    }


    /********************************** CallBack *********************************/

    @Override
    public void onSdkFail(int errorCode, String errorMessage){
        // Each relay forwards only while a callback is registered; otherwise the result is dropped
        // without notice.
        if (this.callback != null){
            callback.onSdkFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onLoginSuccess(int userId) {
        if (this.callback != null){
            callback.onLoginSuccess(userId);
        }
    }

    @Override
    public void onLoginFail(int errorCode, String errorMessage) {
        if (this.callback != null){
            callback.onLoginFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onPaySuccess(String skuId){
        if (this.callback != null){
            callback.onPaySuccess(skuId);
        }
    }

    @Override
    public void onPayFail(int errorCode, String errorMessage){
        if (this.callback != null){
            callback.onPayFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onInAppQuerySuccess(String skuType){
        if (this.callback != null){
            callback.onInAppQuerySuccess(skuType);
        }
    }
}
