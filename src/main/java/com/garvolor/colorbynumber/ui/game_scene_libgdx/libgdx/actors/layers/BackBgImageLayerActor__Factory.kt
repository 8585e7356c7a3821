/*
 * Supplies BackBgImageLayerActor objects to the Toothpick injector. createInstance resolves a
 * Context, the render thread pool and the GL draw-events producer from the given scope, in that
 * order, and passes them to the constructor. All annotation flags return false, so each request is
 * handled as unscoped, not singleton and not releasable.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer

import toothpick.Factory
import toothpick.Scope

class BackBgImageLayerActor__Factory : Factory<BackBgImageLayerActor> {
  public override fun createInstance(scope: Scope): BackBgImageLayerActor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    val param2 = targetScope.getInstance(RenderThreadsPool::class.java) as RenderThreadsPool
    val param3 = targetScope.getInstance(IGlDrawEventsProducer::class.java) as IGlDrawEventsProducer
    return BackBgImageLayerActor(param1, param2, param3)
  }

  /**
   * Resolution starts in the scope the caller passes in, and no other scope is chosen.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
