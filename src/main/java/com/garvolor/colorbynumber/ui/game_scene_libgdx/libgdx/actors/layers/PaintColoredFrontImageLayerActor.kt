/*
 * Front layer actor for the colored image that allows invalidation when the board moves, is
 * rescaled or its game data changes.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import javax.inject.Inject

class PaintColoredFrontImageLayerActor @Inject constructor(
    private val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer
) : FrontLayerActor(context, renderThreadsPool, glDrawEventsProducer) {

    /**
     * True if any one of the three nextParams flags is set. For example, only gameDataChanged true
     * gives true, and all three false gives false. The current empty state and the drawn params
     * are ignored.
     */
    override fun isAllowedToInvalidate(
        isCurrentEmptyState: Boolean,
        currentlyDrawnParams: BoardDrawParams?,
        nextParams: BoardDrawParams
    ) = nextParams.boardPosChanged || nextParams.boardScaled || nextParams.gameDataChanged

}
