/*
 * Creates a BackButtonActor for Toothpick by resolving its screen-info and texture providers from
 * the requesting scope, in constructor order. All annotation flags return false, so the actor is
 * neither scoped nor held as a singleton.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

import toothpick.Factory
import toothpick.Scope

class BackButtonActor__Factory : Factory<com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.BackButtonActor> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.BackButtonActor {
    val targetScope = getTargetScope(scope)
    // The two getInstance calls are positional and must keep the constructor's order: screen info
    // first, textures second.
    return com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.BackButtonActor(targetScope.getInstance(IScreenInfoUi::class.java), targetScope.getInstance(ITextureProvider::class.java))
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
