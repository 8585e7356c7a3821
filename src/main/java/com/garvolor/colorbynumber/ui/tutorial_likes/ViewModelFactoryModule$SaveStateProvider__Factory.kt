/*
 * Builds SaveStateProvider for Toothpick from the SavedStateHandle found in the given scope, and
 * requests no scoping or caching, so each request yields a new provider.
 */
package com.garvolor.colorbynumber.ui.tutorial_likes

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {

  override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
    val targetScope = getTargetScope(scope)
    // The handle must already be bound in this scope; withSavedState in the module binds it before
    // the view model is resolved.
    return ViewModelFactoryModule.SaveStateProvider(targetScope.getInstance(SavedStateHandle::class.java) as SavedStateHandle)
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
