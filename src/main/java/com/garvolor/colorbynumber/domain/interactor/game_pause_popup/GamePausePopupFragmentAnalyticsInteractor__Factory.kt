/*
 * Builds GamePausePopupFragmentAnalyticsInteractor for Toothpick by looking up the navigation API
 * and the analytics API in the given scope. Every annotation flag returns false and getTargetScope
 * returns its argument, so the lookups run in the caller's scope.
 */
package com.garvolor.colorbynumber.domain.interactor.game_pause_popup

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import toothpick.Factory
import toothpick.Scope

class GamePausePopupFragmentAnalyticsInteractor__Factory : Factory<GamePausePopupFragmentAnalyticsInteractor> {
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun getTargetScope(scope: Scope) = scope
  override fun createInstance(scope: Scope): GamePausePopupFragmentAnalyticsInteractor {
    val targetScope = getTargetScope(scope)
    // The navigation API must be passed first and the analytics API second, because that is the
    // constructor's parameter order.
    val param1 = targetScope.getInstance(ICoreNavigationApi::class.java) as ICoreNavigationApi
    val param2 = targetScope.getInstance(ICoreAnalyticsApi::class.java) as ICoreAnalyticsApi
    return GamePausePopupFragmentAnalyticsInteractor(param1, param2)
  }
}
