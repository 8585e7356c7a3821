/*
 * Puts the subscription store, the unverified-purchase store, receipt generation and remote
 * verification behind ISubscriptionRepository. Most calls hand off to one data source and wrap
 * nullable results in Optional. Verification asks the billing manager to turn a BillingPurchase
 * into a receipt and then sends that receipt to the remote source. Several methods share the
 * active-subscription store. Saving a subscribed state clears the expired flag. The
 * subscribed-days counter goes up only while the stored subscription reports isSubscribed, and the
 * time of the update is stored with it.
 */
package com.garvolor.colorbynumber.data.repository.subscription

import com.garvolor.billing.manager.api.BillingManagerDomainApi.IBillingManager
import com.garvolor.colorbynumber.data.mapper.billing.toPurchase
import com.garvolor.colorbynumber.data.mapper.billing.toSubscriptionPurchase
import com.garvolor.colorbynumber.data.repository.billing.data_source.IUnverifiedPurchaseLocalDataSource
import com.garvolor.colorbynumber.data.repository.billing.data_source.IVerifyPurchaseRemoteDataSource
import com.garvolor.colorbynumber.data.repository.billing.data_source.IActiveSubscriptionLocalDataSource
import com.garvolor.colorbynumber.domain.model.ActiveSubscription
import com.garvolor.colorbynumber.domain.model.billing.BillingPurchase
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import g.a.a.shape.purchase.VerifiedPurchase
import kotlinx.coroutines.flow.Flow
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.logger.Logger
import com.garvolor.logger.logError as v
import java.util.Optional
import javax.inject.Inject

class SubscriptionRepository
@Inject
constructor(
    private val billingManager: IBillingManager,
    private val verifyPurchaseRemoteDataSource: IVerifyPurchaseRemoteDataSource,
    private val activeSubscriptionLocalDataSource: IActiveSubscriptionLocalDataSource,
    private val unverifiedPurchaseLocalDataSource: IUnverifiedPurchaseLocalDataSource,
    private val dateTimeProvider: IDateTimeProvider,
) : ISubscriptionRepository {

    override val subscribedDaysCountFlow: Flow<Int> = activeSubscriptionLocalDataSource.subscribedDaysCountFlow

    override val activeSubscriptionFlow: Flow<ActiveSubscription> =
        activeSubscriptionLocalDataSource.activeSubscriptionFlow

    override suspend fun getActiveSubscription(): Result<Optional<ActiveSubscription>> {
        // A failed read stays a failure, and a successful null becomes Optional.empty().
        return activeSubscriptionLocalDataSource.getActiveSubscription().map { Optional.ofNullable(it) }
    }

    override suspend fun saveActiveSubscription(subscription: ActiveSubscription): Result<Unit> {
        // Saving a subscribed state first clears the expired flag, which is the same call
        // setPremiumWasExpired(false) makes, so isPremiumWasExpired reports false once a
        // subscription is active again.
        if (subscription.isSubscribed) {
            activeSubscriptionLocalDataSource.clearSubscriptionExpiredCache()
        }
        return activeSubscriptionLocalDataSource.saveActiveSubscription(subscription)
    }

    override suspend fun updateSubscribedDaysCountIfNeed() {
        val lastTimeSubscriptionTimeUpdates =
            activeSubscriptionLocalDataSource.getLastSubscriptionTimeUpdates()
        // With no stored update time the increment runs at once.
        if (lastTimeSubscriptionTimeUpdates != null) {
            val currentTime = dateTimeProvider.currentTime
            // The increment runs whenever the stored and current milliseconds differ: for example,
            // stored 1000 and current 1000 skip it, while current 1500 runs it.
            if (lastTimeSubscriptionTimeUpdates.milliseconds != currentTime.milliseconds) updateSubscribedDaysCountAndTime()
        } else updateSubscribedDaysCountAndTime()
    }

    // Increments the subscribed days count and stores the update time while a subscription is active.
    private suspend fun updateSubscribedDaysCountAndTime() {
        // This is true only when the read succeeds, returns a non-null subscription and that
        // subscription is subscribed. A failure is passed to v with Logger and, like a null,
        // leaves the count and time unchanged.
        val isStorageToClose = activeSubscriptionLocalDataSource.getActiveSubscription()
            .onFailure { it.v(Logger) }.getOrNull()
            ?.run { isSubscribed } == true
        if (isStorageToClose) {
            val subscribedDaysCount = activeSubscriptionLocalDataSource.getSubscribedDaysCount()
            // The count is read and then written in two separate calls, so a stored 4 becomes 5.
            activeSubscriptionLocalDataSource.setSubscribedDaysCount(subscribedDaysCount + 1)
            val currentTime = dateTimeProvider.currentTime
            // The time is stored after the count and only on this branch, so with no active
            // subscription nothing is recorded and the next call checks again.
            activeSubscriptionLocalDataSource.setLastSubscriptionTimeUpdates(currentTime)
        }
    }

    override suspend fun getUnverifiedPurchase(): Result<Optional<BillingPurchase>> {
        // A stored purchase is converted with toPurchase, a null gives an empty Optional, and a
        // failure passes through.
        return unverifiedPurchaseLocalDataSource.getUnverifiedPurchase()
            .map { Optional.ofNullable(it?.toPurchase()) }
    }

    override suspend fun clearUnverifiedPurchaseCache(): Result<Unit> {
        return unverifiedPurchaseLocalDataSource.clearCache()
    }

    override suspend fun saveUnverifiedPurchase(purchase: BillingPurchase): Result<Unit> {
        return unverifiedPurchaseLocalDataSource.saveUnverifiedPurchase(purchase.toSubscriptionPurchase())
    }

    override suspend fun verifyPurchase(purchase: BillingPurchase): Result<VerifiedPurchase> {
        // If receipt generation fails, its exception is returned at once and the remote source is
        // never called.
        val receipt = billingManager.generateReceipt(purchase.toPurchase())
            .getOrElse { return Result.failure(it) }
        return verifyPurchaseRemoteDataSource.verifyPurchase(receipt)
    }

    override suspend fun isPremiumWasExpired(): Boolean {
        return activeSubscriptionLocalDataSource.isSubscriptionWasExpired()
    }

    override suspend fun setPremiumWasExpired(isExpired: Boolean) {
        // True stores the expired flag, and false clears it.
        if (isExpired) {
            activeSubscriptionLocalDataSource.saveSubscriptionWasExpired()
        } else {
            activeSubscriptionLocalDataSource.clearSubscriptionExpiredCache()
        }
    }
}
