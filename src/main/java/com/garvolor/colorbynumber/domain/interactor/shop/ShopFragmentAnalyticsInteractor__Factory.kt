/*
 * Builds a ShopFragmentAnalyticsInteractor for Toothpick in the requesting scope, with no caching,
 * so each request gets a new instance. createInstance resolves the navigation API and then the
 * analytics API, in the order of the constructor's coreNavigationApi and coreAnalyticsApi
 * parameters.
 */
package com.garvolor.colorbynumber.domain.interactor.shop

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import toothpick.Factory
import toothpick.Scope

class ShopFragmentAnalyticsInteractor__Factory : Factory<ShopFragmentAnalyticsInteractor> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): ShopFragmentAnalyticsInteractor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ICoreNavigationApi::class.java)
    val param2 = targetScope.getInstance(ICoreAnalyticsApi::class.java)
    return ShopFragmentAnalyticsInteractor(param1, param2)
  }
}
