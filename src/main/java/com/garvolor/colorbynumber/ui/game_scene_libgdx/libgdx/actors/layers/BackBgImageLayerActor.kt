/*
 * Adds to BaseLayerActor a static flag that can be switched at run time and a redraw check that
 * never refuses. The flag starts as true and changes only through setStatic. isStatic reports the
 * flag.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool

import javax.inject.Inject

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer

class BackBgImageLayerActor @Inject constructor(
    val context: Context,
    renderThreadsPool: RenderThreadsPool,
    glDrawEventsProducer: IGlDrawEventsProducer
) : BaseLayerActor(
    context = context,
    threadsPool = renderThreadsPool,
    drawEventsProducer = glDrawEventsProducer,
) {

    /**
     * Holds the last value passed to setStatic, or true if setStatic has not been called.
     */
    private var staticLayer: Boolean = true

    override fun isStatic(): Boolean = staticLayer

    override fun setStatic(isStatic: Boolean) {
        staticLayer = isStatic
    }

    override fun isAllowedToInvalidate(
        jobDrawn: DrawnJob?,
        params: LayerParams
    ): Boolean {
        // Every invalidation request is accepted, whatever job was drawn last, including none, and
        // whatever params are passed.
        return true
    }
}
