/*
 * Toothpick factory that builds GameEndFragmentAnalyticsInteractor by fetching ICoreAnalyticsApi
 * from the scope it is given. Every annotation query answers false, so the binding is neither
 * scoped nor a singleton.
 */
package com.garvolor.colorbynumber.domain.interactor.gameend

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import toothpick.Factory
import toothpick.Scope

class GameEndFragmentAnalyticsInteractor__Factory : Factory<GameEndFragmentAnalyticsInteractor> {

  override fun createInstance(scope: Scope): GameEndFragmentAnalyticsInteractor {
    val targetScope = getTargetScope(scope)
    // The dependency is looked up by its interface class in that same scope, so ICoreAnalyticsApi
    // must be bound there or in a parent scope.
    val param1 = targetScope.getInstance(ICoreAnalyticsApi::class.java)
    return GameEndFragmentAnalyticsInteractor(param1)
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
