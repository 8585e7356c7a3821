/*
 * Tells Toothpick how to build PaintUncoloredFrontImageLayerActor, resolving its context, render
 * thread pool and draw events producer from the requesting scope. All annotation queries return
 * false and the target scope is the one passed in, so Toothpick neither caches the result nor
 * moves creation to another scope.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import toothpick.Factory
import toothpick.Scope

class PaintUncoloredFrontImageLayerActor__Factory : Factory<PaintUncoloredFrontImageLayerActor> {

    /**
     * Returning the argument unchanged keeps creation in whichever scope asked for the actor.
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
     * The three dependencies are resolved in constructor order; every call builds a new actor,
     * since nothing here stores one.
     */
    override fun createInstance(scope: Scope): PaintUncoloredFrontImageLayerActor {
            val targetScope = getTargetScope(scope)
            val param1: Context
            val param2: RenderThreadsPool
            val param3: IGlDrawEventsProducer
            param1 = targetScope.getInstance(Context ::class.java)
            param2 = targetScope.getInstance(RenderThreadsPool ::class.java)
            param3 = targetScope.getInstance(IGlDrawEventsProducer ::class.java)
            return PaintUncoloredFrontImageLayerActor(param1, param2, param3)
        }
}
