/*
 * Creates a NumbersVisibleButtonActor for Toothpick by taking its screen-info and texture
 * providers from the requesting scope. Every annotation flag returns false, so the injector
 * neither scopes the actor nor keeps it as a singleton.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

import toothpick.Factory
import toothpick.Scope

class NumbersVisibleButtonActor__Factory : Factory<com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.NumbersVisibleButtonActor> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.NumbersVisibleButtonActor {
    val targetScope = getTargetScope(scope)
    // The values are passed by position and must match the constructor's order of screen info,
    // then textures.
    return com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.NumbersVisibleButtonActor(targetScope.getInstance(IScreenInfoUi::class.java), targetScope.getInstance(ITextureProvider::class.java))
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
