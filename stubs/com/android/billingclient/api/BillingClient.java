// Stand-in for Google Play Billing (not on Maven Central): there is no Play Store here, so billing
// is unavailable: a purchase flow ends unpaid (BILLING_UNAVAILABLE), nothing is bought or consumed.
package com.android.billingclient.api;

import java.util.List;

public class BillingClient {
    public static final int BILLING_UNAVAILABLE = 3;

    private static BillingResult unavailable() {
        return new BillingResult(BILLING_UNAVAILABLE, "Billing is not available");
    }

    public void launchPurchase(String productId, PurchasesUpdatedListener listener) {
        listener.onPurchasesUpdated(unavailable(), null);
    }

    public void consume(Purchase purchase, ConsumeResponseListener listener) {
        listener.onConsumeResponse(unavailable(), null);
    }

    public List<Purchase> queryPurchases() {
        return java.util.Collections.emptyList();
    }
}
