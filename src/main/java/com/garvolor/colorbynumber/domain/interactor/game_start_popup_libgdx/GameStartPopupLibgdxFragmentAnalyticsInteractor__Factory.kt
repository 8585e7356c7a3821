package com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi

import toothpick.Factory
import toothpick.Scope

class GameStartPopupLibgdxFragmentAnalyticsInteractor__Factory : Factory<com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.GameStartPopupLibgdxFragmentAnalyticsInteractor> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.GameStartPopupLibgdxFragmentAnalyticsInteractor {
    val targetScope = getTargetScope(scope)
    // Both APIs come from the requesting scope, and getTargetScope returns that scope unchanged.
    val param1: ICoreNavigationApi = targetScope.getInstance(ICoreNavigationApi::class.java) as ICoreNavigationApi
    val param2: ICoreAnalyticsApi = targetScope.getInstance(ICoreAnalyticsApi::class.java) as ICoreAnalyticsApi
    return com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.GameStartPopupLibgdxFragmentAnalyticsInteractor(param1,
        param2
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * With every flag false, Toothpick keeps no instance, so each request builds a new interactor.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
