/*
 * Declares reading, recording and resetting GamePlayData usage per id.
 */
package app.domain.repository

import app.gameplay.GamePlayData

interface UsageTracker {
    suspend fun getUsageTime(id: Long): GamePlayData
    suspend fun recordUsage(id: Long)
    suspend fun resetUsage(id: Long)
}
