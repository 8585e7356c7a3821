/*
 * Builds the ViewModelFactoryProvider declared in ContainerViewModelFactoryModule by resolving its
 * four constructor arguments from the requesting scope. The Scope argument it receives is the
 * scope that withSavedState later installs its saved-state bindings into.
 */
package com.garvolor.colorbynumber.ui.settings

import android.os.Bundle

import androidx.lifecycle.ViewModelStoreOwner

import androidx.savedstate.SavedStateRegistryOwner

import toothpick.Factory
import toothpick.Scope

class `ContainerViewModelFactoryModule$ViewModelFactoryProvider__Factory` :
    Factory<ContainerViewModelFactoryModule.ViewModelFactoryProvider> {
  override fun createInstance(scope: Scope):
      ContainerViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)
    // Arguments are fetched in constructor order, and each of Scope, Bundle,
    // SavedStateRegistryOwner and ViewModelStoreOwner must be resolvable from this scope.
    return ContainerViewModelFactoryModule.ViewModelFactoryProvider(
        targetScope.getInstance(Scope::class.java) as Scope,
        targetScope.getInstance(Bundle::class.java) as Bundle,
        targetScope.getInstance(SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner,
        targetScope.getInstance(ViewModelStoreOwner::class.java) as ViewModelStoreOwner
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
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
}
