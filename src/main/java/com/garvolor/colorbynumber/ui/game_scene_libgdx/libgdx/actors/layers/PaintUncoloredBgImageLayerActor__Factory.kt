/*
 * Tells Toothpick how to build PaintUncoloredBgImageLayerActor by asking the given scope for the
 * three constructor dependencies and calling the constructor directly. Every has* flag returns
 * false and the target scope is the caller's own, so no instance is cached or tied to a particular
 * scope.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import toothpick.Factory
import toothpick.Scope

class PaintUncoloredBgImageLayerActor__Factory : Factory<PaintUncoloredBgImageLayerActor> {

    /**
     * Creation happens in the scope that asked for the actor; no annotation moves it to another
     * scope.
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
     * Dependencies are fetched in constructor order, and each call returns a new actor because
     * nothing here keeps one.
     */
    override fun createInstance(scope: Scope): PaintUncoloredBgImageLayerActor {
            val targetScope = getTargetScope(scope)
            val param1: Context
            val param2: RenderThreadsPool
            val param3: IGlDrawEventsProducer
            param1 = targetScope.getInstance(Context ::class.java)
            param2 = targetScope.getInstance(RenderThreadsPool ::class.java)
            param3 = targetScope.getInstance(IGlDrawEventsProducer ::class.java)
            return PaintUncoloredBgImageLayerActor(param1, param2, param3)
        }
}
