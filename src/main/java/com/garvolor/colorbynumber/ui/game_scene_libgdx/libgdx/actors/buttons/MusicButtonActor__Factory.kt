/*
 * Creates a MusicButtonActor for Toothpick from the screen-info and texture providers found in the
 * requesting scope. Every annotation flag is false, so the actor is unscoped and not kept as a
 * singleton.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

import toothpick.Factory
import toothpick.Scope

class MusicButtonActor__Factory : Factory<com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.MusicButtonActor> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.MusicButtonActor {
    val targetScope = getTargetScope(scope)
    // Arguments are positional: screen info first, then textures, matching the constructor.
    return com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.MusicButtonActor(targetScope.getInstance(IScreenInfoUi::class.java), targetScope.getInstance(ITextureProvider::class.java))
  }

  /**
   * Dependencies are looked up in the same scope that requested the actor.
   */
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
