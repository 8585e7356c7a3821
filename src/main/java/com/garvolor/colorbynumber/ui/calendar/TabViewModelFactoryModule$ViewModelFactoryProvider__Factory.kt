/*
 * Toothpick factory for the nested ViewModelFactoryProvider. It resolves four unnamed dependencies
 * from the scope: the Scope, a default state Bundle, the SavedStateRegistryOwner and the
 * ViewModelStoreOwner. It passes them in constructor order and declares no scoping of its own.
 */
package com.garvolor.colorbynumber.ui.calendar

import android.os.Bundle

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import toothpick.Factory
import toothpick.Scope

@Suppress("RedundantVisibilityModifier", "DEPRECATION")
class `TabViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<TabViewModelFactoryModule.ViewModelFactoryProvider> {

  override fun createInstance(scope: Scope): TabViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)
    // Argument order must follow the constructor: scope, bundle, registry owner, store owner.
    return TabViewModelFactoryModule.ViewModelFactoryProvider(
      targetScope.getInstance(Scope::class.java),
      targetScope.getInstance(Bundle::class.java),
      targetScope.getInstance(SavedStateRegistryOwner::class.java),
      targetScope.getInstance(ViewModelStoreOwner::class.java)
    )
  }

  override fun getTargetScope(scope: Scope) = scope
  override fun hasReleasableAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
}
