/*
 * Adapts the local active-purchase data source to the domain layer. Reads convert entities to
 * ActivePurchase, and writes convert ActivePurchase to entities. Each method makes exactly one
 * data source call and returns its Result, and only getAll's success value is transformed.
 */
package com.garvolor.colorbynumber.data.repository.purchase

import com.garvolor.colorbynumber.data.db.room.entity.ActivePurchaseEntity
import com.garvolor.colorbynumber.domain.model.purchase.ActivePurchase
import com.garvolor.colorbynumber.data.repository.purchase.data_source.IActivePurchaseLocalDataSource
import javax.inject.Inject
import com.garvolor.colorbynumber.data.mapper.toDomain
import com.garvolor.colorbynumber.data.mapper.toEntity
import com.garvolor.colorbynumber.domain.repository.IActivePurchaseRepository

class ActivePurchaseRepository @Inject constructor(
    private val activePurchaseLocalDataSource: IActivePurchaseLocalDataSource
) : IActivePurchaseRepository {

    override suspend fun getAll(): Result<List<ActivePurchase>> {
        // Result.map only touches a success, so a failure passes through as it is and an empty
        // list stays empty.
        return activePurchaseLocalDataSource.getAll().map {
            it.map(ActivePurchaseEntity::toDomain)
        }
    }

    override suspend fun insert(activePurchase: ActivePurchase): Result<Unit> {
        return activePurchaseLocalDataSource.insert(activePurchase.toEntity())
    }

    override suspend fun remove(activePurchase: ActivePurchase): Result<Unit> {
        return activePurchaseLocalDataSource.remove(activePurchase.toEntity())
    }
}
