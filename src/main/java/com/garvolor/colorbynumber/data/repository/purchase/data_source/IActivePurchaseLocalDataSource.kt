/*
 * Declares active-purchase storage as whole entities: read all, insert one and remove one. Each
 * call returns Result.
 */
package com.garvolor.colorbynumber.data.repository.purchase.data_source

import com.garvolor.colorbynumber.data.db.room.entity.ActivePurchaseEntity

/**
 * Active purchases in the database.
 */
interface IActivePurchaseLocalDataSource {
    suspend fun getAll(): Result<List<ActivePurchaseEntity>>
    suspend fun insert(entity: ActivePurchaseEntity): Result<Unit>
    suspend fun remove(entity: ActivePurchaseEntity): Result<Unit>
}
