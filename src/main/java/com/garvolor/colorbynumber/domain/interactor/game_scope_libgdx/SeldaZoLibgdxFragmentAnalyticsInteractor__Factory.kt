/*
 * Builds the game scope's analytics interactor for Toothpick: it resolves a navigation API and an
 * analytics API from the requesting scope and passes them to the constructor in that order. Every
 * annotation flag is false, so Toothpick treats the class as unscoped and calls the factory again
 * for each request.
 */
package com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi

import toothpick.Factory
import toothpick.Scope

class SeldaZoLibgdxFragmentAnalyticsInteractor__Factory : Factory<com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.SeldaZoLibgdxFragmentAnalyticsInteractor> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.SeldaZoLibgdxFragmentAnalyticsInteractor {
    // Lookups run against the scope that asked, or its parents, since getTargetScope returns it
    // unchanged.
    val targetScope = getTargetScope(scope)
    val param1: ICoreNavigationApi = targetScope.getInstance(ICoreNavigationApi::class.java) as ICoreNavigationApi
    val param2: ICoreAnalyticsApi = targetScope.getInstance(ICoreAnalyticsApi::class.java) as ICoreAnalyticsApi
    return com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.SeldaZoLibgdxFragmentAnalyticsInteractor(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}
