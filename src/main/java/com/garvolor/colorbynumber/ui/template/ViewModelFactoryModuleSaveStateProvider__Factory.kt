/*
 * Creates SaveStateProvider for Toothpick by resolving a SavedStateHandle from the requested
 * scope, so a handle must already be bound there, as withSavedState does, before the provider is
 * built.
 */
package com.garvolor.colorbynumber.ui.template

import androidx.lifecycle.SavedStateHandle
import com.garvolor.colorbynumber.ui.template.ViewModelFactoryModule.SaveStateProvider
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<SaveStateProvider> {
  override fun createInstance(scope: Scope): SaveStateProvider {
    val targetScope = getTargetScope(scope)
    val handle = targetScope.getInstance(SavedStateHandle::class.java)
    return SaveStateProvider(handle)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every flag is false, so a new provider is built on each request rather than cached.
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
