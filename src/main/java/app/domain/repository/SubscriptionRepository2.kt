/*
 * Declares the subscription operations: product lookup, purchase, verification, restore,
 * acknowledgement and premium-state reads and writes. Most calls return a Result; purchase returns
 * a ResultWithError whose error side is a Billing value, and premium state is exposed as a Flow.
 */
package app.domain.repository

import app.billing.core.Billing
import app.model.Subscription
import g.a.a.shape.purchase.VerifiedPurchase
import app.result.Result
import app.result.ResultWithError
import com.garvolor.colorbynumber.domain.entity.ActiveSubscription
import com.garvolor.colorbynumber.domain.entity.SubscriptionPurchased
import kotlinx.coroutines.flow.Flow

interface SubscriptionRepository2 {
    /**
     * Both flags default to false, so a default-constructed instance means neither premium nor
     * expired.
     */
    data class PremiumState(
        val isPremium: Boolean = false,
        val isExpired: Boolean = false
    )

    suspend fun fetchProducts(productIds: List<String>): Result<List<Subscription>>
    suspend fun getPurchasedSubscription(): Result<SubscriptionPurchased>
    suspend fun verifyPurchase(purchase: SubscriptionPurchased): Result<VerifiedPurchase>

    suspend fun refreshSubscriptions()
    suspend fun getActiveSubscription(): Result<ActiveSubscription>
    suspend fun setPremiumState(isPremium: Boolean)
    suspend fun restorePurchases()
    fun observePremiumState(): Flow<PremiumState>
    suspend fun endConnection()
    /**
     * The result type is ResultWithError rather than Result, which lets a failure carry a Billing
     * value.
     */
    suspend fun purchase(subscription: Subscription): ResultWithError<SubscriptionPurchased, Billing>
    suspend fun hasActiveSubscription(): Boolean
    suspend fun getPurchaseHistory(): Result<List<SubscriptionPurchased>>
    /**
     * There is no result value, so callers cannot learn of a failure from what is returned.
     */
    suspend fun acknowledgePurchases(): Unit
    suspend fun saveSubscription(subscription: ActiveSubscription)
    suspend fun validatePurchase(purchase: SubscriptionPurchased): Result<VerifiedPurchase>
}
