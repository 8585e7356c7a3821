package com.garvolor.billing.manager.api

import kotlinx.coroutines.flow.Flow

/**
 * The billing manager module's domain API: the contract of the in-house billing manager that
 * wraps Google Play Billing for the app's billing and subscription repositories.
 */
object BillingManagerDomainApi {

    /**
     * Connects to the store, loads products and purchases, runs purchase flows and checks a
     * purchase's signature against the app's key.
     */
    interface IBillingManager {
        val connectionStatusFlow: Flow<ConnectionStatusData>

        suspend fun init()

        suspend fun reconnect()

        suspend fun loadSubscriptions(productIds: List<String>): ResultWrapper<List<ProductDetailsData.Subscription>, BillingErrorData>

        suspend fun loadInApps(productIds: List<String>): ResultWrapper<List<ProductDetailsData.InApp>, BillingErrorData>

        suspend fun loadActiveSubscriptionPurchases(): ResultWrapper<List<PurchaseData>, BillingErrorData>

        suspend fun loadActiveInAppPurchases(): ResultWrapper<List<PurchaseData>, BillingErrorData>

        suspend fun consumeInApp(purchaseToken: String): ResultWrapper<Unit, BillingErrorData>

        suspend fun purchaseSubscription(
            productDetails: ProductDetailsData,
            itemType: String,
            itemId: String,
            trigger: String,
            excludeProductIdsForUpgrade: List<String>,
            excludeReplacedPurchaseTokensForUpgrade: Set<String>,
        ): ResultWrapper<PurchaseData, PurchaseErrorData>

        suspend fun purchaseInApp(
            productDetails: ProductDetailsData,
            itemType: String,
            itemId: String,
            trigger: String,
            excludeProductIdsForUpgrade: List<String>,
            excludeReplacedPurchaseTokensForUpgrade: Set<String>,
        ): ResultWrapper<PurchaseData, PurchaseErrorData>

        /** True only when the purchase's signature verifies against the app's key. */
        suspend fun verifyPurchaseLocally(purchase: PurchaseData): Result<Boolean>

        suspend fun acknowledgePurchase(purchaseToken: String): ResultWrapper<Boolean, BillingErrorData>

        /** The receipt the content server validates: the store name and the purchase's JSON. */
        fun generateReceipt(purchase: PurchaseData): Result<String>
    }
}
