package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for GameStartPopupLibgdxFragmentRouter: the app's FragmentRouter and popup
 * interactor from the requesting scope. All flags are false.
 */
class GameStartPopupLibgdxFragmentRouter__Factory : Factory<GameStartPopupLibgdxFragmentRouter> {
  override fun createInstance(scope: Scope): GameStartPopupLibgdxFragmentRouter {
    val targetScope = getTargetScope(scope)
    return GameStartPopupLibgdxFragmentRouter(
      targetScope.getInstance(FragmentRouter::class.java),
      targetScope.getInstance(IPopupInteractor::class.java),
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasReleasableAnnotation() = false
}
