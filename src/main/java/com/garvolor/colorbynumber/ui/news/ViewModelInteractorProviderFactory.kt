/*
 * Toothpick factory for ViewModelInteractorProvider. It is unscoped and not a singleton itself,
 * and builds a new provider on each call around the INewsFragmentInteractorDi from the requesting
 * scope, which the module binds as a singleton.
 */
package com.garvolor.colorbynumber.ui.news

import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.news.INewsFragmentInteractorDi

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` :
  Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
  override fun hasReleasableAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope = scope
  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider =
    ViewModelFactoryModule.ViewModelInteractorProvider(
      getTargetScope(scope).getInstance(INewsFragmentInteractorDi::class.java)
    )
}
