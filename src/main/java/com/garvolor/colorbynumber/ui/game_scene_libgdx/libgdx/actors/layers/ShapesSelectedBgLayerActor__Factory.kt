/*
 * Creates ShapesSelectedBgLayerActor by resolving Context, RenderThreadsPool and
 * IGlDrawEventsProducer from the scope passed in. getTargetScope hands back that same scope, so
 * all three come from the caller's scope.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import toothpick.Factory
import toothpick.Scope

class ShapesSelectedBgLayerActor__Factory : Factory<com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesSelectedBgLayerActor> {
  override fun createInstance(scope: Scope):
      com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesSelectedBgLayerActor {
    val scope1: Scope = getTargetScope(scope)
    return com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesSelectedBgLayerActor(
    context = scope1.getInstance(android.content.Context::class.java),
        renderThreadsPool =
            scope1.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool::class.java),
        glDrawEventsProducer =
            scope1.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags return false, so this factory declares no scope annotation and no singleton or
   * releasable behavior, and Toothpick treats the binding as unscoped.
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
