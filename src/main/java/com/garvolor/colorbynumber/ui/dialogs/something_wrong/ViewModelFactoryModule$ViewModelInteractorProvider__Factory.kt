/*
 * Builds ViewModelFactoryModule.ViewModelInteractorProvider for Toothpick by resolving
 * ISomethingWentWrongDialogInteractorDi from the requesting scope. ViewModelFactoryModule binds
 * that type to SomethingWentWrongDialogInteractor as a singleton, so every provider built in the
 * same scope wraps the same interactor instance.
 */
package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import com.garvolor.colorbynumber.domain.interactor.dialogs.ISomethingWentWrongDialogInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {

  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ISomethingWentWrongDialogInteractorDi::class.java)
    return ViewModelFactoryModule.ViewModelInteractorProvider(param1)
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
