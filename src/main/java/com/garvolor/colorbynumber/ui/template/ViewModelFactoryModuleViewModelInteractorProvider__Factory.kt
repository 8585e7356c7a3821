/*
 * Creates ViewModelInteractorProvider for Toothpick, resolving the ITemplateFragmentInteractorDi
 * it wraps from the requested scope. Within ViewModelFactoryModule that type is bound to
 * TemplateFragmentInteractor as a singleton, so each provider built here wraps the same
 * interactor.
 */
package com.garvolor.colorbynumber.ui.template

import com.garvolor.colorbynumber.ui.template.ViewModelFactoryModule.ViewModelInteractorProvider
import templatecontract.ITemplateFragmentInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelInteractorProvider> {
  override fun createInstance(scope: Scope): ViewModelInteractorProvider {
    val fragmentInteractorDi = getTargetScope(scope).getInstance(ITemplateFragmentInteractorDi::class.java)
    return ViewModelInteractorProvider(fragmentInteractorDi)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * No flag is set, so the provider itself is not cached by this factory.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
