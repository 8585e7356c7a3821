/*
 * Creates ViewModelFactoryModule.ViewModelInteractorProvider by resolving
 * ISettingsFragmentInteractorDi from the requesting scope. The module binds that interface to a
 * SettingsFragmentInteractor singleton, so the provider hands out that shared instance.
 * getTargetScope returns its argument unchanged and each annotation check answers false, so this
 * factory adds no scoping or caching of its own.
 */
package com.garvolor.colorbynumber.ui.settings

import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsFragmentInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.settings.ViewModelFactoryModule.ViewModelInteractorProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ISettingsFragmentInteractorDi::class.java) as ISettingsFragmentInteractorDi
    return com.garvolor.colorbynumber.ui.settings.ViewModelFactoryModule.ViewModelInteractorProvider(param1)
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
