/*
 * Builds a PaletteAutoSelector for Toothpick. createInstance resolves the scope through
 * getTargetScope, which returns the scope it is given unchanged. It fetches an IGameDataProvider
 * and an IUiEventsProducer from that scope and passes them to the constructor in that order. Every
 * annotation query answers false, so the factory reports no scope, singleton or releasable
 * marking.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import toothpick.Factory
import toothpick.Scope

class PaletteAutoSelector__Factory : Factory<com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.PaletteAutoSelector> {
  public override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.PaletteAutoSelector {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IGameDataProvider::class.java) as IGameDataProvider
    val param2 = targetScope.getInstance(IUiEventsProducer::class.java) as IUiEventsProducer
    // The arguments are positional, so their order must match the constructor: the data provider
    // first, then the events producer.
    return com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.PaletteAutoSelector(param1 , param2)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false
}
