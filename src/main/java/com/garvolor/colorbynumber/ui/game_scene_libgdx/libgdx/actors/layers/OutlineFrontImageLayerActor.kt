/*
 * Front layer actor for the outline image that allows invalidation only when the board moves or is
 * rescaled. Construction and all other behaviour come from FrontLayerActor.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import javax.inject.Inject

class OutlineFrontImageLayerActor @Inject constructor(private val context: Context,
                                                      renderThreadsPool: RenderThreadsPool,
                                                      glDrawEventsProducer: IGlDrawEventsProducer
) : FrontLayerActor(context, renderThreadsPool, glDrawEventsProducer) {

    /**
     * Only the two geometry flags of nextParams count, so isCurrentEmptyState and
     * currentlyDrawnParams are ignored. For example, a change with only gameDataChanged true
     * returns false.
     */
    override fun isAllowedToInvalidate(isCurrentEmptyState: Boolean,
                                       currentlyDrawnParams: BoardDrawParams?,
                                       nextParams: BoardDrawParams
    ) = nextParams.boardPosChanged || nextParams.boardScaled

}
