/*
 * Toothpick factory that builds a new RateAppPopupFragmentAnalyticsInteractor for each request by
 * looking up its two core APIs in the given scope. Every annotation flag returns false, so
 * Toothpick treats the class as unscoped and not a singleton, and caches no instance.
 */
package com.garvolor.colorbynumber.domain.interactor.rate_app_popup

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import toothpick.Factory
import toothpick.Scope

class RateAppPopupFragmentAnalyticsInteractor__Factory : Factory<RateAppPopupFragmentAnalyticsInteractor> {
  override fun createInstance(scope: Scope): RateAppPopupFragmentAnalyticsInteractor {
    // Both lookups go to the scope passed in, because getTargetScope returns it unchanged.
    getTargetScope(scope).let { targetScope ->
      val param1 = targetScope.getInstance(ICoreNavigationApi::class.java) as ICoreNavigationApi
      // The order of the lookups and of the arguments matches the constructor: navigation first,
      // then analytics.
      val param2 = targetScope.getInstance(ICoreAnalyticsApi::class.java) as ICoreAnalyticsApi
      return RateAppPopupFragmentAnalyticsInteractor(param1, param2)
    }
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
