/*
 * Creates a ViewModelFactoryModule.SaveStateProvider for Toothpick from the SavedStateHandle bound
 * in the requesting scope, which withSavedState installs before the view model is resolved.
 */
package com.garvolor.colorbynumber.ui.mywork

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
  /**
   * With no scope or singleton flags, a new provider is built for each lookup, matching the
   * unscoped State binding.
   */
  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
    val targetScope = getTargetScope(scope)
    return ViewModelFactoryModule.SaveStateProvider(
        targetScope.getInstance(SavedStateHandle::class.java)
    )
  }

  override fun getTargetScope(scope: Scope) = scope
}
