/*
 * Base listener for the billing controller with empty callbacks; subclasses override the events
 * they care about, and the flag on every call mirrors the controller's consume mode.
 */
package com.sytavel.sdk.controller.google;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * What HZGoogleBillingController reports. Every method does nothing here, so a listener overrides
 * only what it needs. noConsumeAsyncAll is true when purchases wait for consumeAsync instead of
 * being consumed as soon as they are bought.
 */
public class HZOnGoogleBillingListener {

    public void onSetupSuccess(boolean noConsumeAsyncAll) {
    }

    public void onQuerySuccess(String skuType, List<SkuDetails> skuDetailsList, boolean noConsumeAsyncAll) {
    }

    public void onBillingServiceDisconnected() {
    }

    /**
     * billingResult is the client's response code for the failed step named by tag; onError
     * instead means the step was tried before build connected.
     */
    public void onFail(HZGoogleBillingController.GoogleBillingListenerTag tag, int billingResult, boolean noConsumeAsyncAll) {
    }

    public void onError(HZGoogleBillingController.GoogleBillingListenerTag tag, boolean noConsumeAsyncAll) {
    }

    public void onPurchaseSuccess(List<Purchase> purchases, boolean noConsumeAsyncAll) {
    }

    public void onConsumeSuccess(String purchaseToken, boolean noConsumeAsyncAll) {
    }
}
