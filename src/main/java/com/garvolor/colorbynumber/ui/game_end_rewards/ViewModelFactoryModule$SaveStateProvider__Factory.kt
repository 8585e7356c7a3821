/*
 * Builds a SaveStateProvider for Toothpick by fetching a SavedStateHandle from the requesting
 * scope and wrapping it. The annotation checks all answer false, so this factory neither ties the
 * instance to a scope nor caches it.
 */
package com.garvolor.colorbynumber.ui.game_end_rewards

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
  override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
    val targetScope = getTargetScope(scope)
    @Suppress("USELESS_CAST", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY") 
    val param1 = targetScope.getInstance(SavedStateHandle::class.java) as SavedStateHandle
    return ViewModelFactoryModule.SaveStateProvider(param1)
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
