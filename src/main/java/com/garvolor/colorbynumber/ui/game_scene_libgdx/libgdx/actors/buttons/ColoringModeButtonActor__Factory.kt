/*
 * Creates a ColoringModeButtonActor for Toothpick, resolving its screen-info and texture providers
 * from the requesting scope and passing them in constructor order. The flag methods all return
 * false, so the injector keeps no scoped or singleton copy of the actor.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

import toothpick.Factory
import toothpick.Scope

class ColoringModeButtonActor__Factory : Factory<com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.ColoringModeButtonActor> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.ColoringModeButtonActor {
    val targetScope = getTargetScope(scope)
    // Keep this argument order in step with the constructor, because the values are matched by
    // position.
    return com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.ColoringModeButtonActor(targetScope.getInstance(IScreenInfoUi::class.java), targetScope.getInstance(ITextureProvider::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
