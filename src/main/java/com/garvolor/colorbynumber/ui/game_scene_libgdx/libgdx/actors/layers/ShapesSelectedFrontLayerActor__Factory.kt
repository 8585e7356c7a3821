/*
 * Creates ShapesSelectedFrontLayerActor by fetching its four constructor arguments from the scope
 * passed in, which getTargetScope returns unchanged.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import toothpick.Factory
import toothpick.Scope

class ShapesSelectedFrontLayerActor__Factory : Factory<com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesSelectedFrontLayerActor> {
  override fun createInstance(scope: Scope):
      com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesSelectedFrontLayerActor {
    val scope1: Scope = getTargetScope(scope)
    // ShapesPaintShaderLogic is looked up like the other arguments. Whether the actor shares an
    // instance with other users depends on how that scope binds it, since its own factory declares
    // no singleton.
    return com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesSelectedFrontLayerActor(
        context = scope1.getInstance(android.content.Context::class.java),
        renderThreadsPool =
            scope1.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool::class.java),
        glDrawEventsProducer =
            scope1.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer::class.java),
        shapesPaintShaderLogic =
            scope1.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesPaintShaderLogic::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Returning false from all five flags leaves this binding unscoped and neither released nor
   * cached by the factory.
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
