/*
 * Decides when the front highlight layer redraws: a change in the shapes to highlight always
 * triggers it, while board movement matters only if the layer is not empty; everything else comes
 * from FrontLayerActor.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import javax.inject.Inject

class ShapesHighlightFrontLayerActor @Inject constructor(
    private val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer,
) : FrontLayerActor(context, renderThreadsPool, glDrawEventsProducer) {

    /**
     * && binds tighter than ||, so a board move or scale on an empty layer with unchanged
     * highlights returns false and skips the redraw.
     */
    override fun isAllowedToInvalidate(
        isCurrentEmptyState: Boolean,
        currentlyDrawnParams: BoardDrawParams?,
        nextParams: BoardDrawParams,
    ): Boolean =
        nextParams.shapesToHighlightChanged ||
                (nextParams.boardPosChanged || nextParams.boardScaled) && !isCurrentEmptyState

}
