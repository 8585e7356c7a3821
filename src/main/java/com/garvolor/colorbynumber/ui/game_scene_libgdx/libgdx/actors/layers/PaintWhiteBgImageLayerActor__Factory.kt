/*
 * Tells Toothpick how to build PaintWhiteBgImageLayerActor by pulling the context, render thread
 * pool and draw events producer from the scope it is given and passing them to the constructor.
 * Because every has* flag is false and the target scope is the incoming one, no instance is kept,
 * so each injection gets its own actor.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import toothpick.Factory
import toothpick.Scope

class PaintWhiteBgImageLayerActor__Factory : Factory<PaintWhiteBgImageLayerActor> {

    /**
     * The requesting scope is used as is, with no redirection to a parent or named scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
            return scope
        }

    override fun hasProvidesSingletonAnnotation(): Boolean {
            return false
        }

    override fun hasProvidesReleasableAnnotation(): Boolean {
            return false
        }

    override fun hasReleasableAnnotation(): Boolean {
            return false
        }

    override fun hasScopeAnnotation(): Boolean {
            return false
        }

    override fun hasSingletonAnnotation(): Boolean {
            return false
        }

    /**
     * Resolution order matches the constructor's parameter order.
     */
    override fun createInstance(scope: Scope): PaintWhiteBgImageLayerActor {
            val targetScope = getTargetScope(scope)
            val param1: Context
            val param2: RenderThreadsPool
            val param3: IGlDrawEventsProducer
            param1 = targetScope.getInstance(Context ::class.java)
            param2 = targetScope.getInstance(RenderThreadsPool ::class.java)
            param3 = targetScope.getInstance(IGlDrawEventsProducer ::class.java)
            return PaintWhiteBgImageLayerActor(param1, param2, param3)
        }
}
