/*
 * Builds ViewModelFactoryModule.SaveStateProvider for Toothpick by resolving a SavedStateHandle
 * from the requesting scope and passing it to the constructor. The lookup succeeds only in a scope
 * where a SavedStateHandle binding is installed, which ViewModelFactoryProvider.withSavedState
 * adds before it resolves the view model.
 */
package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {

  override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(SavedStateHandle::class.java)
    return ViewModelFactoryModule.SaveStateProvider(param1)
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
