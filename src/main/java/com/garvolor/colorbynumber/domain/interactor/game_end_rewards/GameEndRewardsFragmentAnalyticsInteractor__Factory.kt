/*
 * Toothpick factory for the rewards analytics interactor. It resolves the navigation and ads APIs
 * from the scope, passes them to the constructor, and reports false for every annotation flag.
 */
package com.garvolor.colorbynumber.domain.interactor.game_end_rewards

import com.garvolor.vbplugin.domain.core.apis.CoreAdsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import toothpick.Factory
import toothpick.Scope

class GameEndRewardsFragmentAnalyticsInteractor__Factory : Factory<GameEndRewardsFragmentAnalyticsInteractor> {
  override fun createInstance(scope: Scope): GameEndRewardsFragmentAnalyticsInteractor {
    // getTargetScope returns the given scope itself, so both APIs are looked up from the
    // requesting scope.
    val targetScope = getTargetScope(scope)
    // The argument order must match the constructor: the navigation API first and the ads API
    // second.
    return GameEndRewardsFragmentAnalyticsInteractor(
        targetScope.getInstance(ICoreNavigationApi::class.java),
        targetScope.getInstance(CoreAdsApi::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
