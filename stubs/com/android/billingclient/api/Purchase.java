/*
 * Stand-in for the Play billing library's purchase (no registry serves the library in this form):
 * a plain holder of what the SDK reads.
 */
package com.android.billingclient.api;

public class Purchase {
    private final String sku;
    private final String purchaseToken;

    public Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
