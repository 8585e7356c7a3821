/*
 * Builds a ViewModelFactoryProvider for Toothpick by resolving each constructor argument from the
 * requesting scope, in constructor order: Scope, Bundle, SavedStateRegistryOwner,
 * ViewModelStoreOwner.
 */
package com.garvolor.colorbynumber.ui.mywork

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `TabViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<TabViewModelFactoryModule.ViewModelFactoryProvider> {
  /**
   * All the annotation checks return false, so Toothpick neither scopes nor caches the provider
   * class itself, and caching comes from the module's providesSingleton binding.
   */
  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun createInstance(scope: Scope): TabViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)
    return TabViewModelFactoryModule.ViewModelFactoryProvider(
        targetScope.getInstance(Scope::class.java),
        targetScope.getInstance(Bundle::class.java),
        targetScope.getInstance(SavedStateRegistryOwner::class.java),
        targetScope.getInstance(ViewModelStoreOwner::class.java)
    )
  }

  /**
   * Returning the given scope means every argument, the Scope included, is looked up where the
   * request arrived.
   */
  override fun getTargetScope(scope: Scope) = scope
}
