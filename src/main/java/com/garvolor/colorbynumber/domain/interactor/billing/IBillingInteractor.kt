package com.garvolor.colorbynumber.domain.interactor.billing

import billing.BillingRestoreResult

/**
 * Billing as the settings screen sees it: set up, and restore earlier purchases (subscriptions
 * and shop items together).
 */
interface IBillingInteractor {

    fun init()

    suspend fun restorePurchase(): BillingRestoreResult
}
