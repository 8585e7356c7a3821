/*
 * Builds ViewModelFactoryModule.ViewModelFactoryProvider for Toothpick by resolving its four
 * constructor arguments from the requesting scope, in declaration order. The Bundle,
 * SavedStateRegistryOwner and ViewModelStoreOwner must already be bound in that scope, because the
 * provider hands them to the AndroidX saved-state factory and to ViewModelProvider.
 */
package com.garvolor.colorbynumber.ui.rate_app_popup

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {

  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)
    // The Scope argument is the scope into which the provider later installs its per-view-model
    // bindings.
    val param1 = targetScope.getInstance(Scope::class.java) as Scope
    val param2 = targetScope.getInstance(Bundle::class.java) as Bundle
    val param3 = targetScope.getInstance(SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner
    val param4 = targetScope.getInstance(ViewModelStoreOwner::class.java) as ViewModelStoreOwner
    return ViewModelFactoryModule.ViewModelFactoryProvider(param1, param2, param3, param4)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
