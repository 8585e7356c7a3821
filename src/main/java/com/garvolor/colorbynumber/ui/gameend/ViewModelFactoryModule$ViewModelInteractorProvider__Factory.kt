/*
 * Builds a ViewModelInteractorProvider by looking up IGameEndFragmentInteractorDi in the
 * requesting scope. ViewModelFactoryModule binds that interface to GameEndFragmentInteractor as a
 * singleton, so the provider wraps that one instance. The IGameEndFragmentInteractor and
 * IGameEndFragmentActions bindings that use this provider both hand that same instance out.
 */
package com.garvolor.colorbynumber.ui.gameend

import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
    val targetScope = getTargetScope(scope)
    // This factory caches nothing; its flags return false, which leaves caching to the
    // providesSingleton on the IGameEndFragmentInteractor binding.
    val param1 = (targetScope.getInstance(IGameEndFragmentInteractorDi::class.java) as IGameEndFragmentInteractorDi)
    return ViewModelFactoryModule.ViewModelInteractorProvider(
        interactor = param1
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
