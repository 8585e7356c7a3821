/*
 * A Toothpick factory that builds an `AnalyticsInteractor` by resolving its image repository,
 * analytics API and navigation API from the scope it is given, then passing them in constructor
 * order. All its annotation flags return false, and `createInstance` constructs a new object on
 * every call.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import toothpick.Factory
import toothpick.Scope

internal class AnalyticsInteractor__Factory : Factory<AnalyticsInteractor> {

  override fun createInstance(scope: Scope): AnalyticsInteractor {
    // The target scope is the given scope itself, so the dependencies are resolved from whatever
    // scope asks for the interactor.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IImageRepository::class.java) as IImageRepository
    val param2 = targetScope.getInstance(ICoreAnalyticsApi::class.java) as ICoreAnalyticsApi
    val param3 = targetScope.getInstance(ICoreNavigationApi::class.java) as ICoreNavigationApi
    // The argument order must match the constructor: repository, analytics API, then navigation
    // API.
    return AnalyticsInteractor(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Because no singleton flag is set, the factory marks nothing for caching, and each
   * `createInstance` call returns a fresh interactor.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
