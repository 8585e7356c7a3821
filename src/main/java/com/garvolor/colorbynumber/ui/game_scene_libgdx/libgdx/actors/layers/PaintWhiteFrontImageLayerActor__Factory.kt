/*
 * Tells Toothpick how to build PaintWhiteFrontImageLayerActor by requesting its three constructor
 * dependencies from the given scope and calling the constructor with them. Every annotation query
 * answers false and the target scope is the caller's, so a new actor is created on every request
 * and nothing is stored for reuse.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import toothpick.Factory
import toothpick.Scope

class PaintWhiteFrontImageLayerActor__Factory : Factory<PaintWhiteFrontImageLayerActor> {

    /**
     * Keeps creation in the scope that asked, since no scope annotation applies.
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
     * Dependencies are looked up in the same order the constructor takes them.
     */
    override fun createInstance(scope: Scope): PaintWhiteFrontImageLayerActor {
            val targetScope = getTargetScope(scope)
            val param1: Context
            val param2: RenderThreadsPool
            val param3: IGlDrawEventsProducer
            param1 = targetScope.getInstance(Context ::class.java)
            param2 = targetScope.getInstance(RenderThreadsPool ::class.java)
            param3 = targetScope.getInstance(IGlDrawEventsProducer ::class.java)
            return PaintWhiteFrontImageLayerActor(param1, param2, param3)
        }
}
