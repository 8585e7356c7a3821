/*
 * Creates ViewModelFactoryModule.SaveStateProvider by resolving a SavedStateHandle from the
 * requesting scope. withSavedState binds that type to the handle given to the view model factory.
 * getTargetScope returns the scope it was given, and every annotation check answers false, so this
 * factory adds no caching of its own.
 */
package com.garvolor.colorbynumber.ui.settings

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.settings.ViewModelFactoryModule.SaveStateProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(androidx.lifecycle.SavedStateHandle::class.java) as SavedStateHandle
    return com.garvolor.colorbynumber.ui.settings.ViewModelFactoryModule.SaveStateProvider(param1)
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
