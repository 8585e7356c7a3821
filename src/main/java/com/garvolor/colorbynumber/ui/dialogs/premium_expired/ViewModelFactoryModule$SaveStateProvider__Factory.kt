/*
 * Creates ViewModelFactoryModule.SaveStateProvider from the SavedStateHandle bound in the
 * requesting scope. withSavedState binds that handle as an instance in the same module that binds
 * State to this provider, so the handle is available whenever State is resolved there.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
  override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
    val targetScope = getTargetScope(scope)
    // The lookup needs a SavedStateHandle binding in this scope or one of its parents.
    val handle = targetScope.getInstance(SavedStateHandle::class.java)
    return ViewModelFactoryModule.SaveStateProvider(handle)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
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
}
