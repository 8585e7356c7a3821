/*
 * Toothpick factory for PaintColoredBgImageLayerActor: createInstance resolves a Context, a
 * RenderThreadsPool and an IGlDrawEventsProducer from the target scope and passes them to the
 * constructor in that order.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import toothpick.Factory
import toothpick.Scope

class PaintColoredBgImageLayerActor__Factory : Factory<PaintColoredBgImageLayerActor> {
  override fun createInstance(scope: Scope): PaintColoredBgImageLayerActor {
    // getTargetScope returns the given scope unchanged, so all three dependencies are resolved in
    // the scope passed in.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    val param2 = targetScope.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool::class.java)
    val param3 = targetScope.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer::class.java)
    return PaintColoredBgImageLayerActor(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation flags report false, so Toothpick treats the class as unscoped and not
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
