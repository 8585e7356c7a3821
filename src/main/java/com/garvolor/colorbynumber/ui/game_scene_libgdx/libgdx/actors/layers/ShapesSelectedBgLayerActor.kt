/*
 * Layer actor for the selected-shapes background; it keeps a settable static flag and redraws only
 * when game data changed.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import javax.inject.Inject

/**
 * Highlights selected shapes (region).
 */
class ShapesSelectedBgLayerActor @Inject constructor(
    private val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer,
): BaseLayerActor(context, renderThreadsPool, glDrawEventsProducer) {


    /**
     * Returned by isStatic and changed only through setStatic; starts false.
     */
    private var staticEnabled: Boolean = false

    override fun isStatic(): Boolean  {
        return staticEnabled
    }
    override fun setStatic(isStatic: Boolean) {
        staticEnabled = isStatic
    }


    /**
     * Board moves and scaling do not invalidate this layer. Only
     * params.dynamicParams.gameDataChanged does, whatever job was drawn before.
     */
    override fun isAllowedToInvalidate(jobDrawn: DrawnJob?, params: LayerParams): Boolean {
        return when {
            params.dynamicParams.gameDataChanged -> true
            else -> false
        }
    }

}
