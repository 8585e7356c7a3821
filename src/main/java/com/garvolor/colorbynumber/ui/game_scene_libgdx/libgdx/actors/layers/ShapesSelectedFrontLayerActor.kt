/*
 * Front layer actor for the selected shapes; it redraws when the board moves, is scaled, or game
 * data changes.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import javax.inject.Inject

/**
 * Draws selected shapes (region).
 */
class ShapesSelectedFrontLayerActor @Inject constructor(
    private val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer,
    shapesPaintShaderLogic: ShapesPaintShaderLogic,
) : FrontLayerActor(context, renderThreadsPool, glDrawEventsProducer) {

    /**
     * isCurrentEmptyState and currentlyDrawnParams take no part. Only the three flags of
     * nextParams decide, and when all are false the current drawing is kept.
     */
    override fun isAllowedToInvalidate(
        isCurrentEmptyState: Boolean,
        currentlyDrawnParams: BoardDrawParams?,
        nextParams: BoardDrawParams,
    ): Boolean {

        return when {
            nextParams.boardPosChanged -> true
            nextParams.boardScaled -> true
            nextParams.gameDataChanged -> true
            else -> false
        }
    }

}
