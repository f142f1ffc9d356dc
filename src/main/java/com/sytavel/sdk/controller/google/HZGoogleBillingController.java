package com.sytavel.sdk.controller.google;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.I;
import com.android.billingclient.api.N;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the billing client: setup, SKU queries, purchases and consumption. Results go to every
 * listener added; each activity has one listener. The SKUs and the auto-consume choice are set
 * before getInstance and build.
 */
public class HZGoogleBillingController {

    public enum GoogleBillingListenerTag {
        SETUP,
        QUERY,
        PURCHASE,
        COMSUME
    }

    private static final String SKU_TYPE_INAPP = "inapp";
    private static final String SKU_TYPE_SUBS = "subs";

    private static boolean isAutoConsumeAsync = true;
    private static String[] inAppSkus;
    private static String[] subsSkus;

    private static HZGoogleBillingController sInstance;
    private final Map<Activity, HZOnGoogleBillingListener> listeners = new LinkedHashMap<Activity, HZOnGoogleBillingListener>();
    /** Set once the client is connected; null before build succeeds. */
    private BillingClient billingClient;

    public static HZGoogleBillingController getInstance() {
        if (sInstance == null) {
            synchronized (HZGoogleBillingController.class) {
                if (sInstance == null) {
                    sInstance = new HZGoogleBillingController();
                }
            }
        }
        return sInstance;
    }

    /**
     * When true, each purchase is consumed as soon as it is bought; when false it waits for
     * consumeAsync.
     */
    public static void setIsAutoConsumeAsync(boolean isAutoConsumeAsync) {
        HZGoogleBillingController.isAutoConsumeAsync = isAutoConsumeAsync;
    }

    public static void setSkus(String[] inAppSkus, String[] subsSkus) {
        HZGoogleBillingController.inAppSkus = inAppSkus;
        HZGoogleBillingController.subsSkus = subsSkus;
    }

    public void addOnGoogleBillingListener(Activity activity, HZOnGoogleBillingListener listener) {
        synchronized (listeners) {
            listeners.put(activity, listener);
        }
    }

    private List<HZOnGoogleBillingListener> listeners() {
        synchronized (listeners) {
            return new ArrayList<HZOnGoogleBillingListener>(listeners.values());
        }
    }

    /**
     * Connects, then queries the in-app and subscription SKUs that were set, each list reported
     * with its type.
     */
    public void build(Activity activity) {
        BillingClient client = new BillingClient(activity.getApplicationContext());
        int code = client.startConnection();
        if (code != BillingClient.OK) {
            for (HZOnGoogleBillingListener listener : listeners()) {
                listener.onFail(GoogleBillingListenerTag.SETUP, code, !isAutoConsumeAsync);
            }
            return;
        }
        billingClient = client;
        for (HZOnGoogleBillingListener listener : listeners()) {
            listener.onSetupSuccess(!isAutoConsumeAsync);
        }
        querySkuDetails(SKU_TYPE_INAPP, inAppSkus);
        querySkuDetails(SKU_TYPE_SUBS, subsSkus);
    }

    private void querySkuDetails(String skuType, String[] skus) {
        if (skus == null) {
            return;
        }
        List<N> skuDetailsList = new ArrayList<N>();
        int code = billingClient.querySkuDetails(skuType, Arrays.asList(skus), skuDetailsList);
        for (HZOnGoogleBillingListener listener : listeners()) {
            if (code == BillingClient.OK) {
                listener.onQuerySuccess(skuType, skuDetailsList, !isAutoConsumeAsync);
            } else {
                listener.onFail(GoogleBillingListenerTag.QUERY, code, !isAutoConsumeAsync);
            }
        }
    }

    public void purchaseInApp(Activity activity, String sku) {
        if (billingClient == null) {
            for (HZOnGoogleBillingListener listener : listeners()) {
                listener.onError(GoogleBillingListenerTag.PURCHASE, !isAutoConsumeAsync);
            }
            return;
        }
        List<I> purchases = new ArrayList<I>();
        int code = billingClient.launchBillingFlow(activity, sku, purchases);
        for (HZOnGoogleBillingListener listener : listeners()) {
            if (code == BillingClient.OK) {
                listener.onPurchaseSuccess(purchases, !isAutoConsumeAsync);
            } else {
                listener.onFail(GoogleBillingListenerTag.PURCHASE, code, !isAutoConsumeAsync);
            }
        }
        if (code == BillingClient.OK && isAutoConsumeAsync) {
            for (I purchase : purchases) {
                consumeAsync(activity, purchase.b());
            }
        }
    }

    public void consumeAsync(Activity activity, String purchaseToken) {
        if (billingClient == null) {
            for (HZOnGoogleBillingListener listener : listeners()) {
                listener.onError(GoogleBillingListenerTag.COMSUME, !isAutoConsumeAsync);
            }
            return;
        }
        int code = billingClient.consume(purchaseToken);
        for (HZOnGoogleBillingListener listener : listeners()) {
            if (code == BillingClient.OK) {
                listener.onConsumeSuccess(purchaseToken, !isAutoConsumeAsync);
            } else {
                listener.onFail(GoogleBillingListenerTag.COMSUME, code, !isAutoConsumeAsync);
            }
        }
    }

    /**
     * The in-app purchases the client still holds, or null before build succeeds.
     */
    public List<I> queryPurchasesInApp(Activity activity) {
        if (billingClient == null) {
            return null;
        }
        List<I> purchases = new ArrayList<I>();
        billingClient.queryPurchases(purchases);
        return purchases;
    }
}
