/*
 * Supplies ShapeBackgroundButtonActor objects to the Toothpick injector. createInstance resolves
 * the screen-info and texture dependencies from the given scope and passes them to the constructor
 * in declaration order. Every annotation flag returns false, so nothing is cached per scope or as
 * a singleton, and nothing is marked releasable.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

import toothpick.Factory
import toothpick.Scope

class ShapeBackgroundButtonActor__Factory : Factory<ShapeBackgroundButtonActor> {
  public override fun createInstance(scope: Scope): ShapeBackgroundButtonActor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IScreenInfoUi::class.java) as IScreenInfoUi
    val param2 = targetScope.getInstance(ITextureProvider::class.java) as ITextureProvider
    return ShapeBackgroundButtonActor(param1, param2)
  }

  /**
   * Lookups run in the scope passed to createInstance, with no redirection.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
