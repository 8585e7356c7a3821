/*
 * Data source for the game scene: it exposes GameLogic states through a broadcast channel, uploads
 * progress as image and JSON strings with a Result, prepares and finishes the scene, loads a
 * nullable booster state, and applies hint penalties.
 */
package app.gamescene.interactor

import app.model.RectF2
import app.result.Result
import kotlinx.coroutines.channels.BroadcastChannel

interface GameSceneDataSource {
    fun observeState(): BroadcastChannel<GameLogic.GameState>

    suspend fun uploadProgress(timestamp: Long, imageData: String, jsonData: String): Result<Unit>

    suspend fun prepareScene()

    suspend fun finishScene()

    suspend fun loadBooster(): GameLogic.GameState?

    fun getColoringState(): RectF2

    suspend fun applyHintPenalty(hintsSpent: Int)
}
