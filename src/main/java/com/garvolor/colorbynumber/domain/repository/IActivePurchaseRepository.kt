package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.purchase.ActivePurchase

/**
 * In-app purchases that are active on the device.
 */
interface IActivePurchaseRepository {
    suspend fun getAll(): Result<List<ActivePurchase>>
    suspend fun insert(activePurchase: ActivePurchase): Result<Unit>
    suspend fun remove(activePurchase: ActivePurchase): Result<Unit>
}
