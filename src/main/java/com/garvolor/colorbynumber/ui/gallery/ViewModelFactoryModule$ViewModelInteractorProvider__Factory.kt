/*
 * Toothpick factory that creates ViewModelFactoryModule.ViewModelInteractorProvider from the
 * IGalleryFragmentInteractorDi bound in the requesting scope. No annotation flag is set, so each
 * call yields a new provider object.
 */
package com.garvolor.colorbynumber.ui.gallery

import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryFragmentInteractorDi

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope;
  }

  override fun hasScopeAnnotation(): Boolean {
    return false;
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false;
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false;
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false;
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false;
  }

  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
    val targetScope = getTargetScope(scope);
    // ViewModelFactoryModule binds this interface as a singleton, so every provider made here in
    // one scope carries the same interactor.
    val param0 = targetScope.getInstance(IGalleryFragmentInteractorDi::class.java);
    return ViewModelFactoryModule.ViewModelInteractorProvider(param0);
  }
}
