/*
 * Declares the premium subscription contract as two shared flows of state plus calls that act on
 * it. init is the only call that does not suspend. The loads and the purchase return their outcome
 * inside Result, while restorePurchase answers with its own RestoreResult type.
 */
package com.garvolor.colorbynumber.domain.interactor.subscription

import com.garvolor.colorbynumber.domain.model.SubscriptionState
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionTrigger
import kotlinx.coroutines.flow.SharedFlow
import com.garvolor.colorbynumber.domain.model.billing.ProductCatalog
import com.garvolor.colorbynumber.domain.model.billing.ProductDetails
import com.garvolor.colorbynumber.domain.model.billing.RestoreResult
import com.garvolor.colorbynumber.domain.model.billing.VerificationState

/**
 * Premium subscriptions: the current subscription and verification states, loading the offered
 * subscriptions, purchase, restore and server verification of unverified purchases.
 */
interface ISubscriptionInteractor {

    val subscriptionStateFlow: SharedFlow<SubscriptionState>

    val verificationStateFlow: SharedFlow<VerificationState>

    fun init()

    suspend fun checkUnverifiedPurchaseIfNeed(): Result<Unit>

    suspend fun clearSubscriptionExpiredCache()

    suspend fun loadLastSubscription(): Result<ProductDetails>

    /**
     * The offered subscriptions, or the failure of the load, arrive inside the returned Result.
     */
    suspend fun loadSubscriptions(): Result<ProductCatalog>

    suspend fun purchaseSubscription(
        subscription: ProductDetails,
        subscriptionTrigger: SubscriptionTrigger
    ): Result<Unit>

    /**
     * Unlike the other calls it returns RestoreResult rather than Result, so callers read the
     * outcome from that type.
     */
    suspend fun restorePurchase(): RestoreResult
}
