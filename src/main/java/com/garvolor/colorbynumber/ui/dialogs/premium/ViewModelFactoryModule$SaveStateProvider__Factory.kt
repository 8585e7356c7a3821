/*
 * Builds a SaveStateProvider for Toothpick by taking the SavedStateHandle from the scope that asks
 * and passing it to the provider's constructor.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium

import androidx.lifecycle.SavedStateHandle

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<com.garvolor.colorbynumber.ui.dialogs.premium.ViewModelFactoryModule.SaveStateProvider> {

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.dialogs.premium.ViewModelFactoryModule.SaveStateProvider {
    val targetScope = getTargetScope(scope)
    // The handle comes from the binding that withSavedState installs in this same scope before
    // anything asks for State.
    val param1 = targetScope.getInstance(SavedStateHandle::class.java)

    return com.garvolor.colorbynumber.ui.dialogs.premium.ViewModelFactoryModule.SaveStateProvider(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags are false, so the factory adds no singleton, scope or release behaviour, and
   * any reuse comes from the module binding.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
