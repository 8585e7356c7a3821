/*
 * Builds ViewModelFactoryModule.SaveStateProvider for Toothpick by resolving a SavedStateHandle
 * from the requesting scope and passing it to the constructor.
 */
package com.garvolor.colorbynumber.ui.rate_app_popup

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {

  override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
    val targetScope = getTargetScope(scope)
    // This needs a SavedStateHandle binding, which withSavedState adds using the handle AndroidX
    // created.
    val param1 = targetScope.getInstance(SavedStateHandle::class.java) as SavedStateHandle
    return ViewModelFactoryModule.SaveStateProvider(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With no scope or singleton flags set, each request gets a new provider.
   */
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
