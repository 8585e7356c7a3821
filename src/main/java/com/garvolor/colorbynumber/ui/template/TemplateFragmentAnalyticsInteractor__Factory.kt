/*
 * Lets Toothpick build TemplateFragmentAnalyticsInteractor by resolving ICoreNavigationApi and
 * ICoreAnalyticsApi from the requesting scope. No scope, singleton or releasable flag is set, so a
 * new interactor is made per request unless a binding caches it.
 */
package com.garvolor.colorbynumber.ui.template

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import toothpick.Factory
import toothpick.Scope

class TemplateFragmentAnalyticsInteractor__Factory : Factory<TemplateFragmentAnalyticsInteractor> {
  override fun createInstance(scope: Scope): TemplateFragmentAnalyticsInteractor {
    val targetScope = getTargetScope(scope)
    // Arguments are passed in constructor order: navigation first, then analytics.
    return TemplateFragmentAnalyticsInteractor(
      targetScope.getInstance(ICoreNavigationApi::class.java) as ICoreNavigationApi,
      targetScope.getInstance(ICoreAnalyticsApi::class.java) as ICoreAnalyticsApi
    )
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
