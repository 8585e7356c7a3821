/*
 * Toothpick factory for PaintColoredFrontImageLayerActor: createInstance resolves a Context, a
 * RenderThreadsPool and an IGlDrawEventsProducer from the target scope and passes them to the
 * constructor in that order.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import toothpick.Factory
import toothpick.Scope

class PaintColoredFrontImageLayerActor__Factory : Factory<PaintColoredFrontImageLayerActor> {
  override fun createInstance(scope: Scope): PaintColoredFrontImageLayerActor {
    // The target scope is the argument itself, since getTargetScope returns it unchanged.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    val param2 = targetScope.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool::class.java)
    val param3 = targetScope.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer::class.java)
    return PaintColoredFrontImageLayerActor(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Each annotation flag reports false, so Toothpick treats the class as unscoped and not
   * releasable.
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
