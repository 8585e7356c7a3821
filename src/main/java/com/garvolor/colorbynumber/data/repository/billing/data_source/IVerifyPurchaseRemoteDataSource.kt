package com.garvolor.colorbynumber.data.repository.billing.data_source

import com.garvolor.colorbynumber.data.model.billing.SubscriptionPurchased

/**
 * Verifies a purchase with the content server.
 */
interface IVerifyPurchaseRemoteDataSource {
    suspend fun verifyPurchase(receipt: String): Result<SubscriptionPurchased>
}
