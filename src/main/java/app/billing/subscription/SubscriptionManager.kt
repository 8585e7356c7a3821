/*
 * Declares the subscription contract: a plain initialize call, suspend calls that refresh, fetch,
 * buy and restore subscriptions, and a flow of status updates. Restore reports one of three
 * outcomes rather than a Result.
 */
package app.billing.subscription

import app.result.Result
import g.a.a.shape.status.Status
import subscription.model.SubscriptionData
import subscription.model.SubscriptionItem
import kotlinx.coroutines.flow.Flow

interface SubscriptionManager {
    fun initialize()

    suspend fun refresh()

    suspend fun fetchProduct(): Result<SubscriptionItem>

    suspend fun purchase(item: SubscriptionItem): Result<Unit>

    suspend fun fetchSubscriptionData(): Result<SubscriptionData>

    suspend fun restore(): RestoreStatus

    fun observeUpdates(): Flow<Status>

    enum class RestoreStatus {
        RESTORED,
        ERROR,
        NOT_ACTIVE
    }
}
