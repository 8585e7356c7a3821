/*
 * Starts the app's billing parts and merges their purchase restores into one result. init hands
 * the repository's billing start to a coroutine on the computation dispatcher and, without waiting
 * for it, starts the subscription and shop interactors, so those two may run before billing has
 * finished starting. restorePurchase asks the subscription side, then the shop side, one after the
 * other, and folds both answers into one RestoreResult.
 */
package com.garvolor.colorbynumber.domain.interactor.billing

import com.garvolor.colorbynumber.domain.interactor.billing.IBillingInteractor

import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.colorbynumber.domain.model.billing.RestoreResult

import javax.inject.Inject

import kotlinx.coroutines.launch

import com.garvolor.colorbynumber.domain.repository.IBillingRepository

import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers

import com.garvolor.colorbynumber.domain.interactor.IShopInteractor

class BillingInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
    private val billingRepository: IBillingRepository,
    private val subscriptionInteractor: ISubscriptionInteractor,
    private val shopInteractor: IShopInteractor
) : IBillingInteractor {
    override fun init() {
        coroutineScope.launch(dispatchers.computation) { billingRepository.initBilling() }
        subscriptionInteractor.init()
        shopInteractor.init()
    }

    override suspend fun restorePurchase(): RestoreResult {
        val subscriptionRestoreResult = subscriptionInteractor.restorePurchase()
        val shopRestoreResult = shopInteractor.restorePurchase()

        // An Error on either side wins over everything, and otherwise a Restored on either side
        // wins: subscription Restored with shop Error gives Error, and subscription
        // NothingToRestore with shop Restored gives Restored.
        return when {
            subscriptionRestoreResult == RestoreResult.Error || shopRestoreResult == RestoreResult.Error -> {
                RestoreResult.Error
            }
            subscriptionRestoreResult == RestoreResult.Restored || shopRestoreResult == RestoreResult.Restored -> {
                RestoreResult.Restored
            }
            else -> RestoreResult.NothingToRestore
        }
    }
}
