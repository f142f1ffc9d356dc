/*
 * Stand-in for the Play billing library's purchase (no registry serves the library in this form):
 * a plain holder of what the SDK reads.
 */
package com.android.billingclient.api;

public class I {
    private final String sku;
    private final String token;

    public I(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    /** The purchased SKU. */
    public String d() {
        return sku;
    }

    /** The purchase token. */
    public String b() {
        return token;
    }
}
