/*
 * A BaseLayerActor that never refuses invalidation and keeps its own static flag.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import javax.inject.Inject

class OutlineBgImageLayerActor @Inject constructor(
    private val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer,
) : BaseLayerActor(context, renderThreadsPool, glDrawEventsProducer) {

    /**
     * Starts static until setStatic is called.
     */
    private var staticMode = true

    override fun isAllowedToInvalidate(
        jobDrawn: BaseLayerActor.DrawnJob?,
        params: BaseLayerActor.LayerParams,
    ): Boolean {
        // Allows invalidation whatever the drawn job and params are.
        return true
    }

    override fun setStatic(isStatic: Boolean) {
        staticMode = isStatic
    }

    override fun isStatic(): Boolean {
        return staticMode
    }
}
