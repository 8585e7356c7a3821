/*
 * Exposes the locally stored inventory to the domain layer, converting between storage entities
 * and domain Inventory through InventoryMapper in both directions. Reads hand back Result-wrapped
 * values, while writes convert first and return the local source's Result as is.
 */
package com.garvolor.colorbynumber.data.repository.inventory

import com.garvolor.colorbynumber.domain.model.inventory.Inventory
import com.garvolor.colorbynumber.data.repository.inventory.data_source.IInventoryLocalDataSource
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.garvolor.colorbynumber.data.repository.inventory.mapper.InventoryMapper
import com.garvolor.colorbynumber.domain.repository.IInventoryRepository
import com.garvolor.common.utils.noValueAsError

class InventoryRepository @Inject constructor(
    private val inventoryLocalDataSource: IInventoryLocalDataSource
): IInventoryRepository {
    /**
     * Reuses getCurrentOptional so both reads share one mapping path; the empty case is left to
     * noValueAsError.
     */
    override suspend fun getCurrent(): Result<Inventory> {
        return this@InventoryRepository.getCurrentOptional().noValueAsError()
    }

    /**
     * The outer map acts on the Result and the inner one on the Optional, so failures and empty
     * values pass through without calling the mapper.
     */
    override suspend fun getCurrentOptional(): Result<Optional<Inventory>> =
        inventoryLocalDataSource.get().map { inventoryEntity ->
            inventoryEntity.map { InventoryMapper.toDomain(it) }
        }

    /**
     * Each emission is mapped separately; a failed Result is forwarded as is instead of being
     * converted.
     */
    override fun getUpdates(): Flow<Result<Inventory>> = inventoryLocalDataSource.updates
        .map {
            it.map { inventoryEntity -> InventoryMapper.toDomain(inventoryEntity) }
        }

    override suspend fun insertOnce(inventory: Inventory): Result<Unit> {
        val entity = InventoryMapper.toEntity(inventory)
        return inventoryLocalDataSource.insertOnce(entity)
    }

    /**
     * Same conversion as insertOnce; what differs between the two writes lies in the local source.
     */
    override suspend fun update(inventory: Inventory): Result<Unit> {
        val entity = InventoryMapper.toEntity(inventory)
        return inventoryLocalDataSource.update(entity)
    }
}
