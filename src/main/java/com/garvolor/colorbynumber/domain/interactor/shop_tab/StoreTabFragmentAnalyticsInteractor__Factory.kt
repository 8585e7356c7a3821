/*
 * Builds StoreTabFragmentAnalyticsInteractor for Toothpick by fetching the navigation API and then
 * the analytics API from the given scope, matching the constructor's parameter order.
 */
package com.garvolor.colorbynumber.domain.interactor.shop_tab

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class StoreTabFragmentAnalyticsInteractor__Factory : Factory<com.garvolor.colorbynumber.domain.interactor.shop_tab.StoreTabFragmentAnalyticsInteractor> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.interactor.shop_tab.StoreTabFragmentAnalyticsInteractor {
    // The target scope is the scope passed in, so both lookups resolve there.
    val parentScope = getTargetScope(scope)
    
    return StoreTabFragmentAnalyticsInteractor( 
      parentScope.getInstance(ICoreNavigationApi::class.java)
      , parentScope.getInstance(ICoreAnalyticsApi::class.java)
    )
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Because every annotation flag is false, the class is treated as unscoped, non-singleton and
   * non-releasable.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

}
