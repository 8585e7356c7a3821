/*
 * Game scene contract: state and rendering-ready broadcast channels, touch and palette-colour
 * input, and a readiness signal from the renderer.
 */
package app.gamescene

import app.gamescene.interactor.GameLogic.GameState
import kotlinx.coroutines.channels.BroadcastChannel

interface GameLogic {
    fun getGameState(): BroadcastChannel<GameState>
    suspend fun onTouchEvent(x: Float, y: Float)
    fun selectColor(index: Int)
    fun getRenderingReady(): BroadcastChannel<Boolean>
    fun notifyRenderingReady()
}
