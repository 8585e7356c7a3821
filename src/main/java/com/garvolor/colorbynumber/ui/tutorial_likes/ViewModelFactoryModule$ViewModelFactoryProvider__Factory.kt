/*
 * Builds ViewModelFactoryProvider for Toothpick by resolving a Scope, a Bundle, a
 * SavedStateRegistryOwner and a ViewModelStoreOwner from the given scope, in constructor order,
 * and requests no scoping or caching.
 */
package com.garvolor.colorbynumber.ui.tutorial_likes

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {

  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)
    // ViewModelFactoryModule binds none of the Bundle, registry owner or store owner, so they must
    // be bound in this scope before the provider is requested.
    return ViewModelFactoryModule.ViewModelFactoryProvider(targetScope.getInstance(Scope::class.java) as Scope, targetScope.getInstance(Bundle::class.java) as Bundle, targetScope.getInstance(SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner, targetScope.getInstance(ViewModelStoreOwner::class.java) as ViewModelStoreOwner)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
