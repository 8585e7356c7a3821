/*
 * Builds ShapesPaintShaderLogic for the Toothpick scope it is asked from, pulling the Android
 * Context out of that same scope. getTargetScope returns the given scope unchanged, and every
 * annotation flag reports false. The factory therefore marks no scope, singleton or releasable
 * binding, and any caching is left to the scope's own bindings.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import toothpick.Factory
import toothpick.Scope

class ShapesPaintShaderLogic__Factory : Factory<com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesPaintShaderLogic> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesPaintShaderLogic {
    val scope1: Scope = getTargetScope(scope)
    return com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesPaintShaderLogic(
    context = scope1.getInstance(android.content.Context::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
