/*
 * Builds the SDK's server requests and sends them as POST calls to paths under
 * BuildConfig.HOST_URL. Game and device fields come from the user-info model that HZDataManager
 * holds. Each request passes its reply to a matching package-private callback, which owns the next
 * step. Login, register and order requests show a loading view here, and their callbacks hide it.
 * A successful order leads, through PayOrderCallback and the billing listener, to
 * requestPayReceipt.
 */
package com.sytavel.sdk.controller;

import android.app.Activity;

import com.sytavel.sdk.BuildConfig;
import com.sytavel.sdk.manager.HZDataManager;
import com.sytavel.sdk.model.HZUserInfoModel;
import com.sytavel.sdk.utils.HZRequest;
import com.sytavel.sdk.utils.HZSPUserDefaults;
import com.sytavel.sdk.utils.LogUtils;
import com.sytavel.sdk.view.HZViewController;

import java.util.HashMap;
import java.util.Map;

public class HZRequestController {

    private static HZRequestController sInstance;
    public static HZRequestController getInstance(){
        if(sInstance ==null){
            synchronized (HZRequestController.class){
                if(sInstance ==null){
                    sInstance =new HZRequestController();
                }
            }
        }
        return sInstance;
    }

    /**
     * 注册设备
     */
    public void reqestDevice() {

        // DeviceRegisterCallback and UpdateRoleCallback both set this flag on any non-null reply.
        // Once either has replied, this method sends nothing.
        final boolean register_device = HZSPUserDefaults.getInstance().getBoolean(HZDataManager.HZ_USER_DEFAULTS_KEY_DEVICE);
        // The model is read here but dereferenced only when the request is actually sent.
        HZUserInfoModel model = HZDataManager.getInstance().getUserInfoModel();
        if(!register_device){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("gameId", model.gameId);
            map.put("deviceId", model.deviceId);
            HZRequest.request(BuildConfig.HOST_URL + "device","POST",map,new DeviceRegisterCallback(this));
        }
    }

    /**
     * 登录
     * @param activity
     * @param name
     * @param pw
     */
    public void requestLogin(Activity activity, String name, String pw) {
        HZUserInfoModel model = HZDataManager.getInstance().getUserInfoModel();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", name);
        map.put("password", pw);
        map.put("os", model.os);
        map.put("osVersion", model.osVersion);
        map.put("model", model.model);
        map.put("gameId", model.gameId);
        // LoginCallback hides this loading view in every branch, including a null reply.
        HZViewController.getInstance().showLoading(activity);
        HZRequest.request(BuildConfig.HOST_URL + "login","POST",map,new LoginCallback(this,activity,name,pw));
    }

    /**
     * 注册
     * @param activity
     * @param name
     * @param pw
     */
    public void requestRegister(Activity activity, String name, String pw) {
        // The return value is discarded. The register body carries only the credentials, with the
        // same password sent as the confirmation.
        HZDataManager.getInstance().getUserInfoModel();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", name);
        map.put("password", pw);
        map.put("passwordConfirmation", pw);
        HZViewController.getInstance().showLoading(activity);
        // On success RegisterCallback calls requestLogin with the same name and password.
        HZRequest.request(BuildConfig.HOST_URL + "register","POST",map,new RegisterCallback(this,activity,name,pw));
    }

    /**
     * 更新角色
     * @param roleId
     * @param serverName
     * @param roleName
     * @param vip
     * @param level
     */
    public void requestUpdateRole(int roleId, String serverName, String roleName, String vip, String level) {
        HZUserInfoModel model = HZDataManager.getInstance().getUserInfoModel();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("gameId", model.gameId);
        map.put("server", serverName);
        map.put("roleId", roleId);
        map.put("rolename", roleName);
        map.put("level", level);
        map.put("vip", vip);
        // No loading view is shown for this request. Failures reach the game only through
        // onSdkFail.
        HZRequest.request(BuildConfig.HOST_URL + "role","POST",map,new UpdateRoleCallback(this));
    }

    /**
     * 请求生成订单
     */
    public void requestPayOrder(Activity activity,
                                int roleId,
                                String serverName,
                                String roleName,
                                int amount,
                                String outOrderNo,
                                String goodSku) {
        HZUserInfoModel model = HZDataManager.getInstance().getUserInfoModel();
        // The loading view can stay up past this request: PayOrderCallback leaves it showing while
        // the Google purchase runs. It is hidden by the order failure branches, by billing
        // failures or by PayReceiptCallback.
        HZViewController.getInstance().showLoading(activity);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("gameId", model.gameId);
        map.put("server", serverName);
        map.put("roleId", roleId);
        map.put("rolename", roleName);
        map.put("outOrderNo", outOrderNo);
        map.put("amount", amount);
        map.put("productId", goodSku);
        LogUtils.i("SdkLog-----生成订单中");
        // goodSku is carried into the callback so the same SKU is bought once the server has
        // created the order.
        HZRequest.request(BuildConfig.HOST_URL + "pay","POST",map,new PayOrderCallback(this,activity,goodSku));
    }


    /**
     * 请求验证订单
     * @param sku
     * @param purchaseToken
     */
    public void requestPayReceipt(Activity activity,String sku, String purchaseToken) {
        HZUserInfoModel model = HZDataManager.getInstance().getUserInfoModel();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("gameId", model.gameId);
        map.put("token", purchaseToken);
        map.put("productId", sku);
        // purchaseToken is kept in the callback so that exactly this purchase is consumed after
        // the server accepts it. This method is called both for new purchases and when purchases
        // are re-checked after login.
        HZRequest.request(BuildConfig.HOST_URL + "google","POST",map,new PayReceiptCallback(this,activity,purchaseToken));
    }

}
