/*
 * Builds a ViewModelInteractorProvider for Toothpick by taking IPremiumDialogInteractorDi from the
 * scope that asks. The module binds that type to PremiumDialogInteractor as a singleton, so within
 * one scope every provider built here wraps the same instance.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium

import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumDialogInteractorDi

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<com.garvolor.colorbynumber.ui.dialogs.premium.ViewModelFactoryModule.ViewModelInteractorProvider> {

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.dialogs.premium.ViewModelFactoryModule.ViewModelInteractorProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IPremiumDialogInteractorDi::class.java)

    return com.garvolor.colorbynumber.ui.dialogs.premium.ViewModelFactoryModule.ViewModelInteractorProvider(param1)
  }

  /**
   * Returning the scope unchanged keeps the lookup in the scope that asked, with no other scope
   * chosen by annotation.
   */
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
