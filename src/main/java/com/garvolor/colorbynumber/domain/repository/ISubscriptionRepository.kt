/*
 * Declares subscription state: the active subscription and the subscribed-days count as flows and
 * as one-shot reads, a save/read/clear cache for the purchase not yet verified, and
 * verifyPurchase, which turns a BillingPurchase into a VerifiedPurchase inside a Result.
 */
package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.ActiveSubscription
import com.garvolor.colorbynumber.domain.model.billing.BillingPurchase
import g.a.a.shape.purchase.VerifiedPurchase
import kotlinx.coroutines.flow.Flow
import java.util.Optional

/**
 * The active subscription, the unverified purchase and the subscribed-days count.
 */
interface ISubscriptionRepository {
    val subscribedDaysCountFlow: Flow<Int>
    val activeSubscriptionFlow: Flow<ActiveSubscription>
    suspend fun getActiveSubscription(): Result<Optional<ActiveSubscription>>
    suspend fun saveActiveSubscription(subscription: ActiveSubscription): Result<Unit>
    suspend fun updateSubscribedDaysCountIfNeed()
    suspend fun getUnverifiedPurchase(): Result<Optional<BillingPurchase>>
    suspend fun clearUnverifiedPurchaseCache(): Result<Unit>
    suspend fun saveUnverifiedPurchase(purchase: BillingPurchase): Result<Unit>
    suspend fun verifyPurchase(purchase: BillingPurchase): Result<VerifiedPurchase>
    /**
     * This getter and its setter use a plain Boolean and Unit with no Result, unlike most reads
     * and writes here.
     */
    suspend fun isPremiumWasExpired(): Boolean
    suspend fun setPremiumWasExpired(isExpired: Boolean)
}
