/*
 * Toothpick factory for PaintBackFrontImageLayerActor: createInstance resolves a Context, a
 * RenderThreadsPool and an IGlDrawEventsProducer from the target scope and passes them to the
 * constructor in that order.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import toothpick.Factory
import toothpick.Scope

class PaintBackFrontImageLayerActor__Factory : Factory<PaintBackFrontImageLayerActor> {
  override fun createInstance(scope: Scope): PaintBackFrontImageLayerActor {
    // Because getTargetScope returns its argument, the dependencies come from the scope passed to
    // createInstance.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    val param2 = targetScope.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool::class.java)
    val param3 = targetScope.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer::class.java)
    return PaintBackFrontImageLayerActor(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * No scope, singleton or releasable annotation is reported, so Toothpick treats the class as
   * unscoped and not releasable.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
