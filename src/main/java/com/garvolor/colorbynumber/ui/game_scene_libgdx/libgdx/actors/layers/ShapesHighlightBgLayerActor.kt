/*
 * Provides a background layer actor whose redraws depend only on changes to the set of highlighted
 * shapes, unlike the paint layers, which react to game data. It also keeps a settable static flag.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import javax.inject.Inject

class ShapesHighlightBgLayerActor @Inject constructor(
    private val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer,
) : BaseLayerActor(context, renderThreadsPool, glDrawEventsProducer) {

    /**
     * Starts false; isStatic reports the value most recently passed to setStatic.
     */
    private var staticLayer: Boolean = false

    override fun isStatic(): Boolean = staticLayer

    override fun setStatic(isStatic: Boolean) {
        staticLayer = isStatic
    }

    /**
     * Game data changes alone do not allow a redraw here; only shapesToHighlightChanged does.
     */
    override fun isAllowedToInvalidate(
        jobDrawn: DrawnJob?,
        params: LayerParams,
    ): Boolean = params.dynamicParams.shapesToHighlightChanged

}
