/*
 * Keeps the device's view of the subscription: an expired flag that can be read, saved and
 * cleared, and a subscribed-days count that is both settable and readable as a flow. It also holds
 * the active subscription, with the same choice of flow or one-off read, and a timestamp with a
 * matching get and set.
 */
package com.garvolor.colorbynumber.data.repository.billing.data_source

import com.garvolor.colorbynumber.domain.model.ActiveSubscription
import com.garvolor.common.time.Timestamp
import kotlinx.coroutines.flow.Flow

/**
 * The active subscription and its expiry state on the device.
 */
interface IActiveSubscriptionLocalDataSource {
    suspend fun isSubscriptionWasExpired(): Boolean
    suspend fun saveSubscriptionWasExpired()
    suspend fun clearSubscriptionExpiredCache()
    suspend fun setSubscribedDaysCount(activeDaysCount: Int)
    val subscribedDaysCountFlow: Flow<Int>
    suspend fun getSubscribedDaysCount(): Int
    val activeSubscriptionFlow: Flow<ActiveSubscription>
    /**
     * The Result separates a failed read from a successful read that finds no subscription (null).
     */
    suspend fun getActiveSubscription(): Result<ActiveSubscription?>
    suspend fun saveActiveSubscription(purchase: ActiveSubscription): Result<Unit>
    suspend fun getLastSubscriptionTimeUpdates(): Timestamp?
    suspend fun setLastSubscriptionTimeUpdates(date: Timestamp)
}
