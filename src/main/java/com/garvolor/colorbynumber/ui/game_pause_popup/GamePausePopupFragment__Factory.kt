/*
 * Builds GamePausePopupFragment for Toothpick. It calls the no-argument constructor and then sets
 * every dependency through GamePausePopupFragment__MemberInjector. Every annotation query returns
 * false, and getTargetScope returns the scope it was given.
 */
package com.garvolor.colorbynumber.ui.game_pause_popup

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class GamePausePopupFragment__Factory : Factory<GamePausePopupFragment> {
  private val memberInjector: MemberInjector<GamePausePopupFragment> = GamePausePopupFragment__MemberInjector()

  override fun createInstance(scope: Scope): GamePausePopupFragment {
    val targetScope = getTargetScope(scope)
    val gamePausePopupFragment = GamePausePopupFragment()
    // The fragment's injected fields stay unset until this call.
    memberInjector.inject(gamePausePopupFragment, targetScope)
    return gamePausePopupFragment
  }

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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
