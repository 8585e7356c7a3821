/*
 * Implements GameLogic on top of a GameSceneDataSource. State comes straight from the data
 * source's channel. Touches are mapped to image coordinates and tested against the glyph clip
 * regions, and the matching region's index gets a hint penalty. Palette selection re-sends a copy
 * of the current state, and rendering readiness is a conflated channel that only ever receives
 * true.
 */
package app.gamescene

import app.core.RequestProvider
import app.gamescene.interactor.GameLogic.GameState
import app.gamescene.interactor.GameSceneDataSource
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GameLogicUi(
    private val dispatcherProvider: RequestProvider,
    private val shapesContainerUi: GlyphPathSource,
    private val gameLogic: GameSceneDataSource
) : GameLogic {
    private val gameState = gameLogic.observeState()
    private val renderingReady = ConflatedBroadcastChannel<Boolean>()

    override fun getGameState(): BroadcastChannel<GameState> = gameState

    override suspend fun onTouchEvent(x: Float, y: Float) =
        withContext(dispatcherProvider.createMaybe()) {
            // A touch that arrives before any state has been published is ignored.
            val state = gameLogic.observeState().valueOrNull ?: return@withContext
            val rectWidth = state.image.size.width
            val rectHeight = state.image.size.height
            // Map the touch point into image coordinates (origin at the image centre)
            val normalizedX = (x * rectWidth - rectWidth / 2)
            val normalizedY = (y * rectHeight - rectHeight / 2)
            // E.g. width 400, x 0.25 gives 100 - 200 = -100. Only the first region containing the
            // point is penalised.
            shapesContainerUi.getClipRegions().forEachIndexed { index, region ->
                if (region.contains(normalizedX.toInt(), normalizedY.toInt())) {
                    gameLogic.applyHintPenalty(index)
                    return@withContext
                }
            }
        }

    override fun selectColor(index: Int) {
        // With no state yet the selection is dropped; otherwise a copy with the new palette index
        // is broadcast to every state subscriber.
        val state = gameState.valueOrNull ?: return
        GlobalScope.launch(dispatcherProvider.createMaybe()) {
            gameState.send(
                state.copy(selectedPaletteColorNumber = index)
            )
        }
    }

    override fun getRenderingReady(): BroadcastChannel<Boolean> = renderingReady

    override fun notifyRenderingReady() {
        GlobalScope.launch(dispatcherProvider.createMaybe()) {
            // Being conflated, the channel still hands true to subscribers that join later.
            renderingReady.send(true)
        }
    }
}
