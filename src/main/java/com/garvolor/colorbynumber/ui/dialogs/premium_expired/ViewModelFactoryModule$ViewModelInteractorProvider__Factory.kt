/*
 * Creates ViewModelInteractorProvider around the IPremiumExpiredDialogInteractorDi instance from
 * the requesting scope. The module binds that type to PremiumExpiredDialogInteractor as a
 * singleton, so providers built in the same scope wrap the same interactor object.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumExpiredDialogInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
    val targetScope = getTargetScope(scope)
    // Resolving this binding builds PremiumExpiredDialogInteractor the first time it is used in
    // the scope.
    val interactorDi = targetScope.getInstance(IPremiumExpiredDialogInteractorDi::class.java)
    return ViewModelFactoryModule.ViewModelInteractorProvider(interactorDi)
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
