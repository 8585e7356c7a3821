/*
 * Suspending store for GamePlayData: saves a record, and looks one up or records usage by a Long
 * timestamp. The lookup may return null.
 */
package app.category.store

import app.gameplay.GamePlayData

interface CategoryStore {
    suspend fun saveCategory(data: GamePlayData): Unit
    suspend fun getUsageTime(timestamp: Long): GamePlayData?
    suspend fun recordUsage(timestamp: Long): Unit
}
