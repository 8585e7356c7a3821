package com.garvolor.colorbynumber.data.repository.billing.data_source

import com.garvolor.colorbynumber.data.model.billing.SubscriptionPurchased

/**
 * A purchase not yet verified, kept on the device.
 */
interface IUnverifiedPurchaseLocalDataSource {
    suspend fun getUnverifiedPurchase(): Result<SubscriptionPurchased?>
    suspend fun saveUnverifiedPurchase(purchase: SubscriptionPurchased): Result<Unit>
    suspend fun clearCache(): Result<Unit>
}
