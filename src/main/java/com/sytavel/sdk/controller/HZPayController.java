/*
 * Wraps Google Play Billing behind a process-wide singleton. initPayments registers an inner
 * listener with HZGoogleBillingController and starts it. That listener caches the SkuDetails lists
 * that the price lookups read, sends completed purchases to the server for receipt checking and
 * turns billing failures into SDK pay-fail callbacks. Until initPayments has run, every other
 * public method only reports a not-initialized error. Purchases are not consumed automatically:
 * consumeSku is called from PayReceiptCallback once the server has accepted the receipt.
 */
package com.sytavel.sdk.controller;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.sytavel.sdk.SytavelSDK;
import com.sytavel.sdk.SytavelSdkDefines;
import com.sytavel.sdk.controller.google.HZGoogleBillingController;
import com.sytavel.sdk.controller.google.HZOnGoogleBillingListener;
import com.sytavel.sdk.utils.LogUtils;
import com.sytavel.sdk.view.HZViewController;

import java.util.List;
import java.util.Locale;

public class HZPayController {

    /**
     * Set only in initPayments and never cleared. A null value means billing is not initialized,
     * which each public method checks first.
     */
    private HZGoogleBillingController googleBillingController;
    /**
     * Also serves as the guard against a second initPayments call, because it stays non-null once
     * assigned.
     */
    private PayBillingListener googleBillingListener;
    /**
     * Filled by onQuerySuccess for the "inapp" type; the subs list below is filled for "subs".
     * Each stays null until its query succeeds, so price lookups before then return "".
     */
    private List<SkuDetails> inAppSKUSDetailsList;
    private List<SkuDetails> subsSKUSDetailsList;

    private static HZPayController sInstance;
    /**
     * Creates the single instance lazily under the class lock. The second null check stops two
     * threads that both saw null from each building an instance.
     */
    public static HZPayController getInstance(){
        if(sInstance ==null){
            synchronized (HZPayController.class){
                if(sInstance ==null){
                    sInstance =new HZPayController();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化内购
     * @param activity
     * @param inAppSkus
     * @param subsSkus
     */
    public void initPayments(Activity activity, String[] inAppSkus, String[] subsSkus){
        if(googleBillingListener!=null){
            SytavelSDK.getInstance().onSdkFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_INIT_FAILED,"已经初始化过内购");
            return;
        }
        googleBillingListener = new PayBillingListener();
        // Auto-consume is disabled so that a purchase stays unconsumed until the server has
        // verified it and consumeSku is called.
        HZGoogleBillingController.setIsAutoConsumeAsync(false);
        HZGoogleBillingController.setSkus(inAppSkus,subsSkus);
        googleBillingController = HZGoogleBillingController.getInstance();
        // The listener is registered before build is called, so it is already attached when setup
        // and query results come back.
        googleBillingController.addOnGoogleBillingListener(activity, googleBillingListener);
        googleBillingController.build(activity);
    }

    /**
     * 在初始化之前，提前记得初始化好谷歌需要的商品ID
     * @param activity
     * @param sku
     */
    public void payPayment(Activity activity, String sku) {
        if (googleBillingController == null) {
            SytavelSDK.getInstance().onSdkFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_NOT_INIT,"请先调用 initPayments 初始化内购");
            return;
        }
        // Only the in-app flow is started here. The outcome arrives asynchronously in
        // onPurchaseSuccess, onFail or onError.
        googleBillingController.purchaseInApp(activity, sku);
    }

    /**
     * 消耗商品
     * @param activity
     * @param purchaseToken
     */
    public void consumeSku(Activity activity, String purchaseToken){
        if (googleBillingController == null) {
            SytavelSDK.getInstance().onSdkFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_NOT_INIT,"请先调用 initPayments 初始化内购");
            return;
        }
        googleBillingController.consumeAsync(activity,purchaseToken);
    }

    /**
     * 获取商品价格
     * @param sku
     * @return
     */
    public String getSkuPrice(String sku){
        if (googleBillingController == null) {
            SytavelSDK.getInstance().onSdkFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_NOT_INIT,"请先调用 initPayments 初始化内购");
            return "";
        }
        // Searches the in-app list first, then subscriptions, and the first entry whose getSku() equals
        // sku wins. Returns an empty string if the lists are not filled yet or nothing matches.
        if(inAppSKUSDetailsList!=null){
            for (SkuDetails skuDetail:inAppSKUSDetailsList) {
                if(skuDetail.getSku().equals(sku)){
                    return skuDetail.getPrice();
                }
            }
        }
        if(subsSKUSDetailsList!=null){
            for (SkuDetails skuDetail:subsSKUSDetailsList) {
                if(skuDetail.getSku().equals(sku)){
                    return skuDetail.getPrice();
                }
            }
        }
        return "";
    }

    /**
     * Reads only the list matching skuType. For example, ("subs", "x") searches only the
     * subscription list.
     */
    public String getSkuPrice(String skuType,String sku){
        if (googleBillingController == null) {
            SytavelSDK.getInstance().onSdkFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_NOT_INIT,"请先调用 initPayments 初始化内购");
            return "";
        }
        List<SkuDetails> list = null;
        // Any type other than "inapp" or "subs" leaves list null and returns "". A null skuType
        // throws NullPointerException here.
        if(skuType.equals("inapp")){
            list = inAppSKUSDetailsList;
        }else if(skuType.equals("subs")){
            list = subsSKUSDetailsList;
        }

        if(list!=null){
            for (SkuDetails skuDetail:list) {
                // Entries are also matched on getType() against skuType, so an entry of the other type
                // in this list is skipped.
                if (skuDetail.getType().equals(skuType)&&skuDetail.getSku().equals(sku)) {
                    return skuDetail.getPrice();
                }
            }
        }
        return "";
    }

    /**
     * 查询内购商品
     * @param activity
     */
    public void queryPurchasesInApp(Activity activity){
        if (googleBillingController == null) {
            SytavelSDK.getInstance().onSdkFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_NOT_INIT,"请先调用 initPayments 初始化内购");
            return;
        }
        LogUtils.i("获取已经内购的商品 重新验证");

        // Because auto-consume is off, a purchase whose receipt check never succeeded is still
        // returned by this query. Each such purchase is sent for verification again.
        List<Purchase> list = googleBillingController.queryPurchasesInApp(activity);
        if(list!=null&&list.size()>0){
            for (Purchase purchase:list) {
                LogUtils.i("purchase details = " + String.format(Locale.getDefault(), "skuid:%s purchaseToken:%s",
                        purchase.getSku(),
                        purchase.getPurchaseToken()));
                // The receipt request uses the SDK's stored activity, not the activity argument.
                HZRequestController.getInstance().requestPayReceipt(SytavelSDK.getInstance().getActivity(),purchase.getSku(),purchase.getPurchaseToken());
            }
        }
    }

    /**
     * Each override calls the base listener method first and then adds the SDK's own handling.
     */
    private class PayBillingListener extends HZOnGoogleBillingListener{
        @Override
        public void onSetupSuccess(boolean noConsumeAsyncAll) {
            super.onSetupSuccess(noConsumeAsyncAll);
            LogUtils.i("内购服务初始化完成");
        }

        @Override
        public void onQuerySuccess(String skuType, List<SkuDetails> skuDetailsList, boolean noConsumeAsyncAll) {
            super.onQuerySuccess(skuType, skuDetailsList, noConsumeAsyncAll);
            LogUtils.i("查询商品信息成功");
            // Replaces any earlier list of the same type. Lists of any other type are logged but
            // not cached.
            if(skuType.equals("inapp")){
                inAppSKUSDetailsList = skuDetailsList;
            }else if(skuType.equals("subs")){
                subsSKUSDetailsList = skuDetailsList;
            }
            for(SkuDetails skuDetail:skuDetailsList){
                LogUtils.i("skuDetails = " + String.format(Locale.getDefault(), "skuType:%s id:%s price:%s",
                        skuType,
                        skuDetail.getSku(),
                        skuDetail.getPrice()));
            }
            // Notifies the game per type, so a successful init with both kinds of SKU produces two
            // notifications.
            SytavelSDK.getInstance().onInAppQuerySuccess(skuType);
        }

        @Override
        public void onBillingServiceDisconnected() {
            super.onBillingServiceDisconnected();
        }

        @Override
        public void onFail(HZGoogleBillingController.GoogleBillingListenerTag tag, int billingResult, boolean noConsumeAsyncAll) {
            super.onFail(tag, billingResult, noConsumeAsyncAll);
            LogUtils.i("内购操作失败:" + tag.name() +" responseCode = "+billingResult);
            // Handles failures of any operation tag, including setup and query, the same way: it
            // hides the loading view and reports a recharge failure.
            HZViewController.getInstance().hideLoading(SytavelSDK.getInstance().getActivity());
            SytavelSDK.getInstance().onPayFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_RECHARGE_FAILED,"操作失败:" + tag.name()+" responseCode = "+billingResult);

        }

        @Override
        public void onError(HZGoogleBillingController.GoogleBillingListenerTag tag, boolean noConsumeAsyncAll) {
            super.onError(tag, noConsumeAsyncAll);
            String msg = "";
            // Only PURCHASE hides the loading view. The message is just logged, and every tag,
            // including ones not listed, ends in the same onPayFail naming the tag.
            switch (tag) {
                case PURCHASE:
                    HZViewController.getInstance().hideLoading(SytavelSDK.getInstance().getActivity());
                    msg = "内购发起发生错误";
                    LogUtils.i(msg);
                    break;
                case COMSUME:
                    msg = "内购完成订单发生错误";
                    LogUtils.i(msg);
                    break;
                case QUERY:
                    msg = "内购查询发生错误";
                    LogUtils.i(msg);
                    break;
                case SETUP:
                    msg = "内购初始化发生错误";
                    LogUtils.i(msg);
                    break;
            }
            SytavelSDK.getInstance().onPayFail(SytavelSdkDefines.SYTAVEL_SDK_ERROR_RECHARGE_FAILED,"发生错误:" + tag.name());
        }

        @Override
        public void onPurchaseSuccess(List<Purchase> purchases, boolean noConsumeAsyncAll) {
            super.onPurchaseSuccess(purchases, noConsumeAsyncAll);
            LogUtils.i("购买商品成功");
            // Each purchase goes to the server for verification. Consumption waits for
            // PayReceiptCallback to accept it.
            for (Purchase purchase:purchases) {
                LogUtils.i("purchase details = " + String.format(Locale.getDefault(), "skuid:%s purchaseToken:%s",
                        purchase.getSku(),
                        purchase.getPurchaseToken()));
                HZRequestController.getInstance().requestPayReceipt(SytavelSDK.getInstance().getActivity(),purchase.getSku(),purchase.getPurchaseToken());
            }
        }

        @Override
        public void onConsumeSuccess(String purchaseToken, boolean noConsumeAsyncAll) {
            super.onConsumeSuccess(purchaseToken, noConsumeAsyncAll);
            // Only logs; the game was already told of the payment by PayReceiptCallback.
            LogUtils.i("消耗商品成功 purchaseToken:"+purchaseToken);
        }
    }
}
