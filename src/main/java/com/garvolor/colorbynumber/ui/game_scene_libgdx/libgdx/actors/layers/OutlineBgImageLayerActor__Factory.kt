/*
 * Toothpick factory for OutlineBgImageLayerActor: createInstance resolves a Context, a
 * RenderThreadsPool and an IGlDrawEventsProducer from the target scope and passes them to the
 * constructor in that order.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import toothpick.Factory
import toothpick.Scope

class OutlineBgImageLayerActor__Factory : Factory<OutlineBgImageLayerActor> {
  override fun createInstance(scope: Scope): OutlineBgImageLayerActor {
    // getTargetScope returns its argument unchanged, so all three lookups use the scope passed in.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    val param2 = targetScope.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool::class.java)
    val param3 = targetScope.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer::class.java)
    return OutlineBgImageLayerActor(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation flags report false, so Toothpick treats the class as unscoped and not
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
