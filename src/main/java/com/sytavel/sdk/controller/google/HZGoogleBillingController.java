/*
 * Wraps a single BillingClient for the whole app. The static setters fill the SKU lists and the
 * consume mode, which build reads when it connects; build must succeed before purchaseInApp,
 * consumeAsync or queryPurchasesInApp can do anything, since all of them check billingClient.
 * Every outcome is fanned out to a copy of the registered listeners, each call carrying
 * !isAutoConsumeAsync, and a purchase bought in auto mode is consumed right after
 * onPurchaseSuccess.
 */
package com.sytavel.sdk.controller.google;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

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

    /**
     * Names the step a failure or error belongs to, passed to onFail and onError.
     */
    public enum GoogleBillingListenerTag {
        SETUP,
        QUERY,
        PURCHASE,
        COMSUME
    }

    /**
     * SKU type strings passed to the client and echoed back in onQuerySuccess so listeners can
     * tell the two lists apart.
     */
    private static final String SKU_TYPE_INAPP = "inapp";
    private static final String SKU_TYPE_SUBS = "subs";

    /**
     * Static and true by default; every callback gets its negation, so listeners see true only
     * after setIsAutoConsumeAsync(false).
     */
    private static boolean isAutoConsumeAsync = true;
    private static String[] inAppSkus;
    private static String[] subsSkus;

    private static HZGoogleBillingController sInstance;
    /**
     * Keyed by activity, so adding a second listener for the same activity replaces the first;
     * LinkedHashMap keeps calls in the order activities were first added.
     */
    private final Map<Activity, HZOnGoogleBillingListener> listeners = new LinkedHashMap<Activity, HZOnGoogleBillingListener>();
    /** Set once the client is connected; null before build succeeds. */
    private BillingClient billingClient;

    public static HZGoogleBillingController getInstance() {
        if (sInstance == null) {
            synchronized (HZGoogleBillingController.class) {
                // Checked again under the lock so a thread that waited on it does not make a
                // second instance.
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
            // A snapshot taken under the lock: callbacks run outside it, so a listener may add
            // another listener without a ConcurrentModificationException, and the new one is not
            // called for the current event.
            return new ArrayList<HZOnGoogleBillingListener>(listeners.values());
        }
    }

    private void reportFail(GoogleBillingListenerTag tag, int code) {
        for (HZOnGoogleBillingListener listener : listeners()) {
            listener.onFail(tag, code, !isAutoConsumeAsync);
        }
    }

    private void reportError(GoogleBillingListenerTag tag) {
        for (HZOnGoogleBillingListener listener : listeners()) {
            listener.onError(tag, !isAutoConsumeAsync);
        }
    }

    /**
     * Connects, then queries the in-app and subscription SKUs that were set, each list reported
     * with its type.
     */
    public void build(Activity activity) {
        BillingClient client = new BillingClient(activity.getApplicationContext());
        int code = client.startConnection();
        // On failure billingClient is left as it was, so purchases keep reporting onError and no
        // SKU query runs.
        if (code != BillingClient.OK) {
            reportFail(GoogleBillingListenerTag.SETUP, code);
            return;
        }
        billingClient = client;
        for (HZOnGoogleBillingListener listener : listeners()) {
            listener.onSetupSuccess(!isAutoConsumeAsync);
        }
        // In-app first, then subscriptions; each query reports on its own, so one can fail while
        // the other succeeds.
        querySkuDetails(SKU_TYPE_INAPP, inAppSkus);
        querySkuDetails(SKU_TYPE_SUBS, subsSkus);
    }

    private void querySkuDetails(String skuType, String[] skus) {
        // A list never set is skipped with no callback at all; an empty array is still queried.
        if (skus == null) {
            return;
        }
        List<SkuDetails> skuDetailsList = new ArrayList<SkuDetails>();
        // skuDetailsList is passed in to be filled and is then handed to listeners; the returned
        // int is checked against BillingClient.OK.
        int code = billingClient.querySkuDetails(skuType, Arrays.asList(skus), skuDetailsList);
        if (code != BillingClient.OK) {
            reportFail(GoogleBillingListenerTag.QUERY, code);
            return;
        }
        for (HZOnGoogleBillingListener listener : listeners()) {
            listener.onQuerySuccess(skuType, skuDetailsList, !isAutoConsumeAsync);
        }
    }

    public void purchaseInApp(Activity activity, String sku) {
        if (billingClient == null) {
            reportError(GoogleBillingListenerTag.PURCHASE);
            return;
        }
        List<Purchase> purchases = new ArrayList<Purchase>();
        // purchases is filled by the flow; listeners see the whole list before any consume, and
        // each token is then consumed in list order, each reporting its own onConsumeSuccess or
        // onFail.
        int code = billingClient.launchBillingFlow(activity, sku, purchases);
        if (code != BillingClient.OK) {
            reportFail(GoogleBillingListenerTag.PURCHASE, code);
            return;
        }
        for (HZOnGoogleBillingListener listener : listeners()) {
            listener.onPurchaseSuccess(purchases, !isAutoConsumeAsync);
        }
        // With auto-consume off, purchases stay held until consumeAsync is called with their
        // token, and queryPurchasesInApp keeps returning them.
        if (isAutoConsumeAsync) {
            for (Purchase purchase : purchases) {
                consumeAsync(activity, purchase.getPurchaseToken());
            }
        }
    }

    public void consumeAsync(Activity activity, String purchaseToken) {
        if (billingClient == null) {
            reportError(GoogleBillingListenerTag.COMSUME);
            return;
        }
        // A failed consume leaves the purchase held; listeners get the client's code under
        // COMSUME.
        int code = billingClient.consume(purchaseToken);
        if (code != BillingClient.OK) {
            reportFail(GoogleBillingListenerTag.COMSUME, code);
            return;
        }
        for (HZOnGoogleBillingListener listener : listeners()) {
            listener.onConsumeSuccess(purchaseToken, !isAutoConsumeAsync);
        }
    }

    /**
     * The in-app purchases the client still holds, or null before build succeeds.
     */
    public List<Purchase> queryPurchasesInApp(Activity activity) {
        if (billingClient == null) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<Purchase>();
        // Filled in place from the client; an empty list means nothing is held, which the tests
        // use as the sign that a purchase was consumed.
        billingClient.queryPurchases(purchases);
        return purchases;
    }
}
