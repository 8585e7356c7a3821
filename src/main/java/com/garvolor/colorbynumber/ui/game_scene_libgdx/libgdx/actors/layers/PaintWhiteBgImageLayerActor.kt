/*
 * Provides a background layer actor that keeps a settable static flag and allows redraws only when
 * game data changes; it overrides no shader or uniform methods of BaseLayerActor.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import javax.inject.Inject

class PaintWhiteBgImageLayerActor @Inject constructor(
    private val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer,
) : BaseLayerActor(context, renderThreadsPool, glDrawEventsProducer) {

    /**
     * Starts false; isStatic returns whatever setStatic last stored.
     */
    private var staticLayer: Boolean = false

    override fun isStatic(): Boolean = staticLayer

    override fun setStatic(isStatic: Boolean) {
        staticLayer = isStatic
    }

    /**
     * Only the game-data flag of the dynamic params counts; the drawn job is not read.
     */
    override fun isAllowedToInvalidate(
        jobDrawn: DrawnJob?,
        params: LayerParams,
    ): Boolean = params.dynamicParams.gameDataChanged

}
