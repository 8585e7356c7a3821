/*
 * Supplies ResetBoardButtonActor objects to the Toothpick injector. createInstance resolves the
 * screen-info and texture dependencies from the scope it is given and passes them to the
 * constructor in that order. Every annotation flag returns false, so the injector treats the
 * binding as unscoped and does not cache a shared instance.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

import toothpick.Factory
import toothpick.Scope

class ResetBoardButtonActor__Factory : Factory<ResetBoardButtonActor> {
  public override fun createInstance(scope: Scope): ResetBoardButtonActor {
    // The caller's scope is returned unchanged, so both lookups start there.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IScreenInfoUi::class.java) as IScreenInfoUi
    val param2 = targetScope.getInstance(ITextureProvider::class.java) as ITextureProvider
    return ResetBoardButtonActor(param1, param2)
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
