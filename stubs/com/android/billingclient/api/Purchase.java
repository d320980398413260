// Stand-in for Google Play Billing (not on Maven Central): see BillingClient.
package com.android.billingclient.api;

public class Purchase {
    private final String originalJson;
    private final String signature;

    public Purchase(String originalJson, String signature) {
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getOrderId() {
        return null;
    }

    /**
     * Null here, whereas Play Billing reads the token from originalJson.
     */
    public String getPurchaseToken() {
        return null;
    }
}
