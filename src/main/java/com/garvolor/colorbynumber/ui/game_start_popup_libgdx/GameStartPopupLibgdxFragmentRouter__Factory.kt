/*
 * Builds the game start popup's router for Toothpick from the scope it is requested in. The router
 * therefore gets whichever popup state, popup interactor and navigation router that scope and its
 * parents bind, and a new router is built on each call.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.IBoostersInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentState
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for GameStartPopupLibgdxFragmentRouter: the app's FragmentRouter, the popup
 * interactor, the popup's state and the game options' sources from the requesting scope. All flags
 * are false.
 */
class GameStartPopupLibgdxFragmentRouter__Factory : Factory<GameStartPopupLibgdxFragmentRouter> {
  override fun createInstance(scope: Scope): GameStartPopupLibgdxFragmentRouter {
    // This is the requesting scope itself, because getTargetScope returns its argument unchanged.
    val targetScope = getTargetScope(scope)
    // State is looked up by its raw class and then cast without a check. The scope must therefore
    // bind State to the popup's own state type.
    return GameStartPopupLibgdxFragmentRouter(
      targetScope.getInstance(FragmentRouter::class.java),
      targetScope.getInstance(IPopupInteractor::class.java),
      @Suppress("UNCHECKED_CAST")
      (targetScope.getInstance(State::class.java) as State<IGameStartPopupLibgdxFragmentState>),
      targetScope.getInstance(IImageRepository::class.java),
      targetScope.getInstance(IRemoteConfigRepository::class.java),
      targetScope.getInstance(ISettingsRepository::class.java),
      targetScope.getInstance(IAppSettingsInteractor::class.java),
      targetScope.getInstance(IBoostersInteractor::class.java),
    )
  }

  /**
   * Lookups use the asking scope, so each popup scope can supply its own State binding.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
  /**
   * With every flag false, Toothpick does not cache the router through this factory.
   */
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasReleasableAnnotation() = false
}
