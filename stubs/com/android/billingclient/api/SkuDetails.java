/*
 * Stand-in for the Play billing library's SKU details (no registry serves the library in this
 * form): a plain holder of what the SDK reads.
 */
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;
    private final String price;

    public SkuDetails(String sku, String type, String price) {
        this.sku = sku;
        this.type = type;
        this.price = price;
    }

    /** The formatted price. */
    public String getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    /** "inapp" or "subs". */
    public String getType() {
        return type;
    }
}
