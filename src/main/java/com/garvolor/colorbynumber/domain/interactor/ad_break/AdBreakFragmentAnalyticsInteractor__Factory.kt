/*
 * Creates AdBreakFragmentAnalyticsInteractor for Toothpick by taking the core analytics and
 * navigation APIs from the scope passed in and passing them, in that order, to the constructor.
 */
package com.garvolor.colorbynumber.domain.interactor.ad_break

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import toothpick.Factory
import toothpick.Scope

class AdBreakFragmentAnalyticsInteractor__Factory : Factory<AdBreakFragmentAnalyticsInteractor>
    {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): AdBreakFragmentAnalyticsInteractor {
    val targetScope = getTargetScope(scope)
    // The target scope is the given scope itself, so both lookups start there.
    val parentScope = targetScope
    val param1 : ICoreAnalyticsApi = parentScope.getInstance(ICoreAnalyticsApi::class.java)
    val param2 : ICoreNavigationApi = parentScope.getInstance(ICoreNavigationApi::class.java)
    return AdBreakFragmentAnalyticsInteractor(
        param1
      ,param2
  )
  }

  /**
   * All five flags are false, so this factory asks for no scope tie or caching, and each
   * createInstance call returns a new instance.
   */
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
