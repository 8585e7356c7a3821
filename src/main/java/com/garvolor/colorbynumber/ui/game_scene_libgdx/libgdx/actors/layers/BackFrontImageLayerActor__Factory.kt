/*
 * Supplies BackFrontImageLayerActor objects to the Toothpick injector. createInstance resolves a
 * Context, the render thread pool and the GL draw-events producer from the given scope, in
 * constructor order, and builds the actor from them. All annotation flags return false, so the
 * binding is unscoped, not a singleton and not releasable.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer

import toothpick.Factory
import toothpick.Scope

class BackFrontImageLayerActor__Factory : Factory<BackFrontImageLayerActor> {
  public override fun createInstance(scope: Scope): BackFrontImageLayerActor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    val param2 = targetScope.getInstance(RenderThreadsPool::class.java) as RenderThreadsPool
    val param3 = targetScope.getInstance(IGlDrawEventsProducer::class.java) as IGlDrawEventsProducer
    return BackFrontImageLayerActor(param1, param2, param3)
  }

  /**
   * The given scope is used as is, so dependencies come from the caller's scope chain.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
