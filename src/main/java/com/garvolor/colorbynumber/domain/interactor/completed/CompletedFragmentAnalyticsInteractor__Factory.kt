/*
 * Toothpick factory for the completed-screen analytics interactor: createInstance resolves the
 * analytics API and the navigation API from the given scope and passes them to the constructor.
 * Every annotation flag answers false, so each request builds a new, unscoped instance.
 */
package com.garvolor.colorbynumber.domain.interactor.completed

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import toothpick.Factory
import toothpick.Scope

class CompletedFragmentAnalyticsInteractor__Factory : Factory<CompletedFragmentAnalyticsInteractor> {
  override fun createInstance(scope: Scope): CompletedFragmentAnalyticsInteractor {
    val targetScope = getTargetScope(scope)
    val iCoreAnalyticsApi = targetScope.getInstance(
        ICoreAnalyticsApi::class.java) as ICoreAnalyticsApi
    val iCoreNavigationApi = targetScope.getInstance(
        ICoreNavigationApi::class.java) as ICoreNavigationApi
    // The analytics API comes first and the navigation API second, matching the constructor's
    // parameter order.
    return CompletedFragmentAnalyticsInteractor(iCoreAnalyticsApi, iCoreNavigationApi)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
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
}
