/*
 * Builds a ViewModelInteractorProvider around the delete-image interactor resolved from the
 * requesting scope. The provider only hands that interactor back. Every annotation query answers
 * false, so a new provider is made on each request.
 */
package com.garvolor.colorbynumber.ui.dialogs.delete_image

import com.garvolor.colorbynumber.domain.interactor.dialogs.IDeleteImageDialogInteractorDi

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.dialogs.delete_image.ViewModelFactoryModule.ViewModelInteractorProvider {
    val targetScope = getTargetScope(scope)
    // ViewModelFactoryModule binds this interface to DeleteImageDialogInteractor as a singleton,
    // so in a scope with that module every provider built here wraps the same interactor.
    val param1 = targetScope.getInstance(IDeleteImageDialogInteractorDi::class.java)
    return com.garvolor.colorbynumber.ui.dialogs.delete_image.ViewModelFactoryModule.ViewModelInteractorProvider(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
