/*
 * Toothpick factory for ViewModelFactoryProvider. Every annotation flag returns false and
 * getTargetScope returns the caller's scope. Each createInstance therefore builds a new provider
 * whose Scope, Bundle, SavedStateRegistryOwner and ViewModelStoreOwner are all taken from the
 * scope that asked.
 */
package com.garvolor.colorbynumber.ui.news

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope
import androidx.lifecycle.ViewModelStoreOwner

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
  override fun hasReleasableAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope = scope
  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)
    // Arguments follow the constructor order: scope, default saved state, registry owner, store
    // owner.
    return ViewModelFactoryModule.ViewModelFactoryProvider(
      targetScope.getInstance(Scope::class.java),
      targetScope.getInstance(Bundle::class.java),
      targetScope.getInstance(SavedStateRegistryOwner::class.java),
      targetScope.getInstance(ViewModelStoreOwner::class.java),
    )
  }
}
