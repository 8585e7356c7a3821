/*
 * Offers the inventory as a one-off read, an Optional read that can report absence, and a stream
 * of Results so that errors reach observers too. insertOnce and update are separate writes, each
 * returning a Result.
 */
package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.inventory.Inventory
import java.util.Optional
import kotlinx.coroutines.flow.Flow

/**
 * The player's inventory (boosters) stored on the device.
 */
interface IInventoryRepository {
    suspend fun getCurrent(): Result<Inventory>
    suspend fun getCurrentOptional(): Result<Optional<Inventory>>
    fun getUpdates(): Flow<Result<Inventory>>
    suspend fun insertOnce(inventory: Inventory): Result<Unit>
    suspend fun update(inventory: Inventory): Result<Unit>
}
