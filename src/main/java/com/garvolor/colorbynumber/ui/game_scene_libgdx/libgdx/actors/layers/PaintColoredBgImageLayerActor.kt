/*
 * Base layer actor for the colored background image that is non-static by default. It allows
 * invalidation only when the game data has changed.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import javax.inject.Inject

class PaintColoredBgImageLayerActor @Inject constructor(
    private val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer
) : BaseLayerActor(context, renderThreadsPool, glDrawEventsProducer) {

    /**
     * Starts false and is changed only through setStatic.
     */
    private var isStaticLayer = false

    override fun isStatic() = isStaticLayer
    /**
     * Decided by params.dynamicParams.gameDataChanged alone. jobDrawn is ignored, so a null value
     * gives the same result.
     */
    override fun isAllowedToInvalidate(jobDrawn: DrawnJob?, params: LayerParams)
            = params.dynamicParams.gameDataChanged
    override fun setStatic(isStatic: Boolean) {
        isStaticLayer = isStatic
    }

}
