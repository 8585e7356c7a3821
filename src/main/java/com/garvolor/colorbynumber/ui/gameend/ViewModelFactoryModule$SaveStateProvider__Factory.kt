/*
 * Builds a SaveStateProvider by taking the SavedStateHandle bound in the requesting scope and
 * passing it to the constructor. ViewModelFactoryModule.withSavedState binds that handle just
 * before it resolves the view model, so the State the provider returns wraps the handle the view
 * model factory passed in. The flags return false, so this factory does not cache the provider.
 */
package com.garvolor.colorbynumber.ui.gameend

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
  override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
    val targetScope = getTargetScope(scope)
    val param1 = (targetScope.getInstance(SavedStateHandle::class.java) as SavedStateHandle)
    return ViewModelFactoryModule.SaveStateProvider(
        savedStateHandle = param1
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
