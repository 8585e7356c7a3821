/*
 * Front layer actor for the back image that never allows invalidation. Everything else comes from
 * FrontLayerActor.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import javax.inject.Inject

class PaintBackFrontImageLayerActor @Inject constructor(
    private val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer
) : FrontLayerActor(context, renderThreadsPool, glDrawEventsProducer) {

    /**
     * Returns false for every input, so even a board move or rescale in nextParams does not allow
     * invalidation.
     */
    override fun isAllowedToInvalidate(isCurrentEmptyState: Boolean,
                                       currentlyDrawnParams: BoardDrawParams?,
                                       nextParams: BoardDrawParams) = false

}
