/*
 * Provides a front layer actor that adds only a redraw rule to FrontLayerActor. It invalidates
 * when the next board params report a move, a scale change or changed game data, and it never
 * looks at the current empty state or the params already drawn.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import javax.inject.Inject

class PaintWhiteFrontImageLayerActor @Inject constructor(
    private val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer,
) : FrontLayerActor(context, renderThreadsPool, glDrawEventsProducer) {

    override fun isAllowedToInvalidate(
        isCurrentEmptyState: Boolean,
        currentlyDrawnParams: BoardDrawParams?,
        nextParams: BoardDrawParams,
    ): Boolean = nextParams.boardPosChanged ||
            nextParams.boardScaled ||
            nextParams.gameDataChanged
}
