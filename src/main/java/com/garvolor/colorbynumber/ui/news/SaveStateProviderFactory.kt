/*
 * Toothpick factory for SaveStateProvider. No scope or singleton flags are set, so each
 * createInstance builds a new provider around the SavedStateHandle resolved from the scope that
 * asked.
 */
package com.garvolor.colorbynumber.ui.news

import toothpick.Factory
import toothpick.Scope
import androidx.lifecycle.SavedStateHandle

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
  override fun hasReleasableAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope = scope
  override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider =
    ViewModelFactoryModule.SaveStateProvider(getTargetScope(scope).getInstance(SavedStateHandle::class.java))
}
