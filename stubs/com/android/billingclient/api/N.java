/*
 * Stand-in for the Play billing library's SKU details (no registry serves the library in this
 * form): a plain holder of what the SDK reads.
 */
package com.android.billingclient.api;

public class N {
    private final String sku;
    private final String type;
    private final String price;

    public N(String sku, String type, String price) {
        this.sku = sku;
        this.type = type;
        this.price = price;
    }

    /** The formatted price. */
    public String a() {
        return price;
    }

    /** The SKU. */
    public String b() {
        return sku;
    }

    /** "inapp" or "subs". */
    public String d() {
        return type;
    }
}
