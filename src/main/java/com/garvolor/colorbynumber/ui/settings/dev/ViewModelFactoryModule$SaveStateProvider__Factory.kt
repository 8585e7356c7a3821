/*
 * Builds a ViewModelFactoryModule.SaveStateProvider for Toothpick by resolving a SavedStateHandle
 * from the requesting scope and passing it to the constructor.
 */
package com.garvolor.colorbynumber.ui.settings.dev

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
    val targetScope = getTargetScope(scope)

    // The handle must already be bound in this scope; ViewModelFactoryModule.withSavedState binds
    // it in the same module that maps State to this provider.
    val handle = targetScope.getInstance(SavedStateHandle::class.java)

    return ViewModelFactoryModule.SaveStateProvider(handle)
  }

  /**
   * All five annotation checks return false, so Toothpick handles this class as unscoped and
   * non-releasable.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
