/*
 * Builds a ViewModelFactoryModule.ViewModelInteractorProvider by resolving
 * IDevSettingsFragmentInteractorDi from the requesting scope. Where ViewModelFactoryModule is
 * installed, that key maps to a singleton DevSettingsFragmentInteractor, so the provider wraps
 * that one instance.
 */
package com.garvolor.colorbynumber.ui.settings.dev

import devsettings.IDevSettingsFragmentInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
    val targetScope = getTargetScope(scope)

    val interactor = targetScope.getInstance(IDevSettingsFragmentInteractorDi::class.java)

    return ViewModelFactoryModule.ViewModelInteractorProvider(interactor)
  }

  /**
   * Every flag returns false, so Toothpick applies no scoping, singleton or release handling to
   * this provider object.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
