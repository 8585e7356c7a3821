/*
 * Declares billing as suspend calls whose failures come back as values: product loads,
 * active-purchase loads, consumption and verification return a Result, and the two purchase calls
 * return a ResultWrapper that carries a typed BillingPurchaseError. initBilling and
 * reconnectBilling manage the store connection whose state connectionStatusFlow streams;
 * reconnectBilling alone is not a suspend call. Purchases flow into verifyAndAcknowledgePurchase,
 * and in-app purchases can later be consumed by their token.
 */
package com.garvolor.colorbynumber.domain.repository

import com.garvolor.billing.manager.api.LocalVerificationResult
import com.garvolor.colorbynumber.domain.model.billing.BillingConnectionStatus
import com.garvolor.colorbynumber.domain.model.billing.BillingProduct
import com.garvolor.colorbynumber.domain.model.billing.BillingPurchase
import com.garvolor.colorbynumber.domain.model.billing.BillingPurchaseError
import kotlinx.coroutines.flow.Flow
import com.garvolor.billing.manager.api.ResultWrapper

/**
 * Store billing: connection, products, purchases and their verification.
 */
interface IBillingRepository {
    suspend fun initBilling()
    val connectionStatusFlow: Flow<BillingConnectionStatus>
    /**
     * Products are looked up by store product ids, subscriptions and in-apps through separate
     * calls that return separate product types.
     */
    suspend fun loadSubscriptions(productIds: List<String>): Result<List<BillingProduct.Subscription>>
    suspend fun loadInApps(productIds: List<String>): Result<List<BillingProduct.InApp>>
    suspend fun loadActiveSubscriptionPurchases(): Result<List<BillingPurchase>>
    suspend fun loadActiveInAppsPurchases(): Result<List<BillingPurchase>>
    fun reconnectBilling()
    suspend fun consumeInApp(purchaseToken: String ): Result<Unit>
    /**
     * itemType, itemId and trigger are plain strings passed alongside the product; the same three
     * go with purchaseInApp.
     */
    suspend fun purchaseSubscription(subscription: BillingProduct.Subscription, itemType: String, itemId: String, trigger: String ): ResultWrapper<BillingPurchase, BillingPurchaseError>
    suspend fun purchaseInApp(inApp: BillingProduct.InApp, itemType: String, itemId: String, trigger: String ): ResultWrapper<BillingPurchase, BillingPurchaseError>
    /**
     * Accepts a BillingPurchase such as those the purchase calls and active-purchase loads return,
     * and wraps the LocalVerificationResult in a Result.
     */
    suspend fun verifyAndAcknowledgePurchase(purchase: BillingPurchase ): Result<LocalVerificationResult>
}
