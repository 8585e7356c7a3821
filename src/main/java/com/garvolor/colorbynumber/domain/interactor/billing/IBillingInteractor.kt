package com.garvolor.colorbynumber.domain.interactor.billing

import com.garvolor.colorbynumber.domain.model.billing.RestoreResult

/**
 * Billing as the settings screen sees it: set up, and restore earlier purchases (subscriptions
 * and shop items together).
 */
interface IBillingInteractor {

    fun init()

    suspend fun restorePurchase(): RestoreResult
}
