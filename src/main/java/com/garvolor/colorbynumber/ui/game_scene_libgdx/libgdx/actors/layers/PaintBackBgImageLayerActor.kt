/*
 * Base layer actor for the back background image whose static flag starts true and can be changed
 * through setStatic. Invalidation is always allowed.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import javax.inject.Inject

class PaintBackBgImageLayerActor @Inject constructor(
    private val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer
) : BaseLayerActor(context, renderThreadsPool, glDrawEventsProducer) {

    /**
     * Read by isStatic and written only by setStatic; starts true.
     */
    private var isStaticLayer = true

    override fun isStatic() = isStaticLayer
    /**
     * Returns true for every input, including a null jobDrawn.
     */
    override fun isAllowedToInvalidate(jobDrawn: DrawnJob?, params: LayerParams) = true
    override fun setStatic(isStatic: Boolean) {
        isStaticLayer = isStatic
    }
}
