/*
 * Builds a ShapeBackgroundPanelActor for Toothpick by asking the given scope for the screen info,
 * UI events producer, texture provider and game data provider. It then passes them to the
 * constructor in that order. The flag methods all return false, so the scope keeps no cached or
 * releasable copy of the actor.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors

import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import toothpick.Factory
import toothpick.Scope

public class ShapeBackgroundPanelActor__Factory : Factory<ShapeBackgroundPanelActor> {
  @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "DEPRECATION", "DEPRECATION")
  public override fun createInstance(scope: Scope): ShapeBackgroundPanelActor {
    var scope = scope
    scope = getTargetScope(scope)
    val param0 = scope.getInstance(IScreenInfoUi::class.java) as IScreenInfoUi
    val param1 = scope.getInstance(IUiEventsProducer::class.java) as IUiEventsProducer
    val param2 = scope.getInstance(ITextureProvider::class.java) as ITextureProvider
    val param3 = scope.getInstance(IGameDataProvider::class.java) as IGameDataProvider
    return ShapeBackgroundPanelActor(param0, param1, param2, param3)
  }

  @Suppress("DEPRECATION", "UNCHECKED_CAST")
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With no singleton annotation, each call to createInstance yields a new panel actor.
   */
  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
