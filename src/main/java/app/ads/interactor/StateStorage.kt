/*
 * Suspending storage calls: fetch a game id, clear a key, check unlock status.
 */
package app.ads.interactor

import app.result.Result

interface StateStorage {
    suspend fun fetchGame(day: Long, category: String, gameId: String): Result<GameId>
    suspend fun clearKey(deprecated: String)
    suspend fun isUnlocked(gameId: String): Boolean
}
