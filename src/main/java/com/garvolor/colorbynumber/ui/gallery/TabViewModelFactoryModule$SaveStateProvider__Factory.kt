/*
 * Toothpick factory that builds TabViewModelFactoryModule.SaveStateProvider in whichever scope
 * asks for it. Every annotation flag is false, so the binding that names the provider in a module
 * alone decides how long an instance lives.
 */
package com.garvolor.colorbynumber.ui.gallery

import toothpick.Factory
import toothpick.Scope

import androidx.lifecycle.SavedStateHandle

class `TabViewModelFactoryModule$SaveStateProvider__Factory` : Factory<TabViewModelFactoryModule.SaveStateProvider> {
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

  override fun createInstance(scope: Scope): TabViewModelFactoryModule.SaveStateProvider {
    val targetScope = getTargetScope(scope);
    // The handle resolves only once withSavedState has bound SavedStateHandle to a concrete
    // instance in this scope; before that there is no handle to inject.
    val param0 = targetScope.getInstance(SavedStateHandle::class.java);
    return TabViewModelFactoryModule.SaveStateProvider(param0);
  }
}
