/*
 * Toothpick factory for SettingsDialogContainerFragmentInteractor. Because the interactor takes no
 * constructor arguments, nothing is resolved from the scope. All annotation flags return false, so
 * each request gets a new, unscoped instance.
 */
package com.garvolor.colorbynumber.domain.interactor.settings

import toothpick.Factory
import toothpick.Scope

class SettingsDialogContainerFragmentInteractor__Factory :
  Factory<SettingsDialogContainerFragmentInteractor> {
  override fun createInstance(scope: Scope): SettingsDialogContainerFragmentInteractor {
    // The scope argument is unused because the constructor has no parameters.
    return SettingsDialogContainerFragmentInteractor()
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
