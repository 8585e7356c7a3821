/*
 * A FrontLayerActor that redraws only when the board moves or changes scale. The constructor
 * passes its context, thread pool and draw-events producer straight to the base class. The only
 * added logic is the invalidation rule.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool

import javax.inject.Inject


import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer

class BackFrontImageLayerActor @Inject constructor(
    val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer
) : FrontLayerActor(
    context = context,
    threadsPool = renderThreadsPool,
    drawEventsProducer = glDrawEventsProducer
) {
    override fun isAllowedToInvalidate(
        isCurrentEmptyState : Boolean,
        currentlyDrawnParams : BoardDrawParams?,
        nextParams: BoardDrawParams
    ): Boolean {
        // Redraws only if the board moved or scaled. For example, with both flags false the
        // request is refused, even when the layer is empty or has drawn nothing yet.
        return nextParams.boardPosChanged || nextParams.boardScaled
    }

}
