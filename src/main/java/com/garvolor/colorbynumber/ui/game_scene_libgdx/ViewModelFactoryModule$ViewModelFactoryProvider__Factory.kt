/*
 * Toothpick factory for ViewModelFactoryModule.ViewModelFactoryProvider. It resolves the Scope,
 * the default-state Bundle, the SavedStateRegistryOwner and the ViewModelStoreOwner from the
 * requesting scope, in that order, and hands them to the provider's constructor, so all four must
 * be resolvable there. All five annotation flags are false, so the module's providesSingleton
 * binding decides how often the provider's result is reused.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope
import androidx.lifecycle.ViewModelStoreOwner

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)
    val scope_ = targetScope.getInstance(Scope::class.java)
    val bundle = targetScope.getInstance(Bundle::class.java)
    val savedStateRegistryOwner =
        targetScope.getInstance(SavedStateRegistryOwner::class.java)
    val viewModelStoreOwner = targetScope.getInstance(ViewModelStoreOwner::class.java)
    return ViewModelFactoryModule.ViewModelFactoryProvider(scope_, bundle, savedStateRegistryOwner,
        viewModelStoreOwner)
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
