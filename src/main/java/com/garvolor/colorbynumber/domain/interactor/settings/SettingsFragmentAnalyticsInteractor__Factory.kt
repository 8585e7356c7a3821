/*
 * Toothpick factory for SettingsFragmentAnalyticsInteractor. It resolves the only dependency,
 * ICoreAnalyticsApi, from the scope it is given. Every annotation flag returns false, so each
 * request creates a new, unscoped instance.
 */
package com.garvolor.colorbynumber.domain.interactor.settings

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi

import toothpick.Factory
import toothpick.Scope

class SettingsFragmentAnalyticsInteractor__Factory :
  Factory<SettingsFragmentAnalyticsInteractor> {
  override fun createInstance(scope: Scope): SettingsFragmentAnalyticsInteractor {
    // getTargetScope returns the scope it receives, so the API comes from the requesting scope.
    return SettingsFragmentAnalyticsInteractor(
      coreAnalyticsApi = getTargetScope(scope).getInstance(
        ICoreAnalyticsApi::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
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
}
