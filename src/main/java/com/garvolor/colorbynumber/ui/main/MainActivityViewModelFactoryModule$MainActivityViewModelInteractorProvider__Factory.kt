/*
 * Creates MainActivityViewModelInteractorProvider for Toothpick by resolving
 * MainActivityInteractorDi in the requesting scope and handing it to the constructor. In the
 * module, that type is bound as a singleton to MainActivityInteractor, so the provider wraps that
 * shared instance.
 */
package com.garvolor.colorbynumber.ui.main

import com.garvolor.colorbynumber.domain.interactor.main.MainActivityInteractorDi
import toothpick.Factory
import toothpick.Scope

class `MainActivityViewModelFactoryModule$MainActivityViewModelInteractorProvider__Factory` : Factory<MainActivityViewModelFactoryModule.MainActivityViewModelInteractorProvider> {
    public override fun createInstance(scope: Scope): MainActivityViewModelFactoryModule.MainActivityViewModelInteractorProvider {
      val targetScope = getTargetScope(scope)
      // The !! turns a null lookup into a NullPointerException here instead of passing a null
      // interactor to the provider.
      val param1 = targetScope.getInstance(MainActivityInteractorDi::class.java)!!
      return MainActivityViewModelFactoryModule.MainActivityViewModelInteractorProvider(param1)
    }

    public override fun getTargetScope(scope: Scope): Scope {
      return scope
    }

    public override fun hasScopeAnnotation(): Boolean {
      return false
    }

    public override fun hasSingletonAnnotation(): Boolean {
      return false
    }

    public override fun hasProvidesSingletonAnnotation(): Boolean {
      return false
    }

    public override fun hasReleasableAnnotation(): Boolean {
      return false
    }

    public override fun hasProvidesReleasableAnnotation(): Boolean {
      return false
    }
}
