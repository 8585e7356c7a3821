/*
 * Builds the popup analytics interactor for Toothpick by resolving its two core APIs from the
 * requesting scope. All annotation flags return false, so the injector gets no singleton or scope
 * rule here.
 */
package com.garvolor.colorbynumber.domain.interactor.success_purchase_popup

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import toothpick.Factory
import toothpick.Scope

class SuccessPurchasePopupFragmentAnalyticsInteractor__Factory : Factory<SuccessPurchasePopupFragmentAnalyticsInteractor> {

  /**
   * The navigation API is resolved first and the analytics API second, matching the constructor's
   * parameter order, so the two stay in the right slots.
   */
  override fun createInstance(scope: Scope): SuccessPurchasePopupFragmentAnalyticsInteractor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ICoreNavigationApi::class.java)
    val param2 = targetScope.getInstance(ICoreAnalyticsApi::class.java)
    return SuccessPurchasePopupFragmentAnalyticsInteractor(param1, param2)
  }

  /**
   * Dependencies are resolved from the same scope that requests the interactor.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
