/*
 * Stand-in for the Play billing library's client: a billing service that can't be had here. It
 * answers unpaid: the store lists no products and every purchase comes back cancelled, unless a
 * test's own call lists a product (addProduct) or lets the next purchase be paid
 * (payNextPurchase). A paid purchase is held, with a fresh token, until it is consumed.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int ITEM_NOT_OWNED = 8;

    private static final List<SkuDetails> products = new ArrayList<SkuDetails>();
    private static final List<Purchase> held = new ArrayList<Purchase>();
    private static boolean payNext;

    public BillingClient(Context context) {
    }

    /** Test hook: the store lists this product. */
    public static synchronized void addProduct(String sku, String type, String price) {
        products.add(new SkuDetails(sku, type, price));
    }

    /** Test hook: the next purchase is paid. */
    public static synchronized void payNextPurchase() {
        payNext = true;
    }

    /** Test hook: back to an empty store with nothing held. */
    public static synchronized void reset() {
        products.clear();
        held.clear();
        payNext = false;
    }

    public int startConnection() {
        return OK;
    }

    /** Fills out with the listed products of skuType among skus. */
    public int querySkuDetails(String skuType, List<String> skus, List<SkuDetails> out) {
        synchronized (BillingClient.class) {
            for (SkuDetails product : products) {
                if (product.getType().equals(skuType) && skus.contains(product.getSku())) {
                    out.add(product);
                }
            }
        }
        return OK;
    }

    /** On OK, out holds the new purchase. */
    public int launchBillingFlow(Activity activity, String sku, List<Purchase> out) {
        synchronized (BillingClient.class) {
            boolean listed = false;
            for (SkuDetails product : products) {
                listed |= product.getSku().equals(sku);
            }
            if (!listed) {
                return ITEM_UNAVAILABLE;
            }
            if (!payNext) {
                return USER_CANCELED;
            }
            payNext = false;
            Purchase purchase = new Purchase(sku, UUID.randomUUID().toString());
            held.add(purchase);
            out.add(purchase);
        }
        return OK;
    }

    public int consume(String purchaseToken) {
        synchronized (BillingClient.class) {
            for (Purchase purchase : held) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    held.remove(purchase);
                    return OK;
                }
            }
        }
        return ITEM_NOT_OWNED;
    }

    /** Fills out with the purchases still held. */
    public void queryPurchases(List<Purchase> out) {
        synchronized (BillingClient.class) {
            out.addAll(held);
        }
    }
}
