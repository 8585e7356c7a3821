/*
 * Toothpick factory that creates a ColoringBrushActor from the requesting scope by resolving its
 * single IScreenInfoUi dependency and passing it by position. All annotation flags are false, so a
 * new actor is built for each injection rather than shared as a singleton.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi

import toothpick.Factory
import toothpick.Scope

class ColoringBrushActor__Factory : Factory<ColoringBrushActor> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): ColoringBrushActor {
    val targetScope = this.getTargetScope(scope)
    val param1 = targetScope.getInstance(IScreenInfoUi::class.java) as IScreenInfoUi
    return ColoringBrushActor(
      param1
    )
  }
}
