/*
 * Builds ViewModelFactoryModule.ViewModelInteractorProvider for Toothpick by resolving
 * IRateAppPopupFragmentInteractorDi from the requesting scope and passing it to the constructor.
 */
package com.garvolor.colorbynumber.ui.rate_app_popup

import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.IRateAppPopupFragmentInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {

  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
    val targetScope = getTargetScope(scope)
    // The module binds this interface to RateAppPopupFragmentInteractor as a singleton, so every
    // provider built in that scope wraps the same interactor.
    val param1 = targetScope.getInstance(IRateAppPopupFragmentInteractorDi::class.java) as IRateAppPopupFragmentInteractorDi
    return ViewModelFactoryModule.ViewModelInteractorProvider(param1)
  }

  /**
   * Dependencies resolve in the requesting scope itself.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
