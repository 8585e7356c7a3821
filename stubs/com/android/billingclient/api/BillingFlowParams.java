// Stand-in for Google Play Billing (com.android.billingclient:billing).
package com.android.billingclient.api;

/**
 * Builds even when no SkuDetails were set; the library's build throws an IllegalArgumentException
 * then.
 */
public final class BillingFlowParams {
    private final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) { this.skuDetails = skuDetails; }

    public SkuDetails getSkuDetails() { return skuDetails; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() { return new BillingFlowParams(skuDetails); }
    }
}
