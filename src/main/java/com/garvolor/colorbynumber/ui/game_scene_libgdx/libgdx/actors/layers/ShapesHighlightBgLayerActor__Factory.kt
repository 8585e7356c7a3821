/*
 * Tells Toothpick how to build ShapesHighlightBgLayerActor, fetching the context, render thread
 * pool and draw events producer from the requesting scope and passing them to the constructor.
 * With every has* flag false and the target scope left unchanged, no instance is cached, and each
 * request produces a new actor.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import toothpick.Factory
import toothpick.Scope

class ShapesHighlightBgLayerActor__Factory : Factory<ShapesHighlightBgLayerActor> {

    /**
     * Creation stays in the incoming scope; no annotation sends it elsewhere.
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
     * Each dependency is resolved from the same scope, in constructor order.
     */
    override fun createInstance(scope: Scope): ShapesHighlightBgLayerActor {
            val targetScope = getTargetScope(scope)
            val param1: Context
            val param2: RenderThreadsPool
            val param3: IGlDrawEventsProducer
            param1 = targetScope.getInstance(Context ::class.java)
            param2 = targetScope.getInstance(RenderThreadsPool ::class.java)
            param3 = targetScope.getInstance(IGlDrawEventsProducer ::class.java)
            return ShapesHighlightBgLayerActor(param1, param2, param3)
        }
}
