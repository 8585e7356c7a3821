/*
 * Builds ContainerViewModelFactoryModule.ViewModelInteractorProvider by resolving an
 * ISettingsDialogContainerFragmentInteractorDi from the requesting scope. The module binds that
 * interface to SettingsDialogContainerFragmentInteractor as a singleton, so providers built in one
 * scope wrap the same interactor.
 */
package com.garvolor.colorbynumber.ui.settings

import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsDialogContainerFragmentInteractorDi

import toothpick.Factory
import toothpick.Scope

class `ContainerViewModelFactoryModule$ViewModelInteractorProvider__Factory` :
    Factory<ContainerViewModelFactoryModule.ViewModelInteractorProvider> {
  override fun createInstance(scope: Scope):
      ContainerViewModelFactoryModule.ViewModelInteractorProvider {
    return ContainerViewModelFactoryModule.ViewModelInteractorProvider(
        getTargetScope(scope).getInstance(ISettingsDialogContainerFragmentInteractorDi::class.java)
            as ISettingsDialogContainerFragmentInteractorDi
    )
  }

  /**
   * Returning the incoming scope means the interactor is looked up where the request was made, not
   * in a parent or annotated scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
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
}
