/*
 * Builds a ViewModelFactoryProvider for Toothpick. It takes four values from the scope that asks:
 * the scope itself, the default saved-state Bundle, the saved-state registry owner and the
 * view-model store owner. They are passed in the same order as the constructor's parameters.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium

import android.os.Bundle

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<com.garvolor.colorbynumber.ui.dialogs.premium.ViewModelFactoryModule.ViewModelFactoryProvider> {

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.dialogs.premium.ViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)
    // The Scope taken here is where withSavedState later installs the saved-state bindings and
    // resolves the view model.
    val param1 = targetScope.getInstance(Scope::class.java)
    val param2 = targetScope.getInstance(Bundle::class.java)
    val param3 = targetScope.getInstance(SavedStateRegistryOwner::class.java)
    val param4 = targetScope.getInstance(ViewModelStoreOwner::class.java)

    return com.garvolor.colorbynumber.ui.dialogs.premium.ViewModelFactoryModule.ViewModelFactoryProvider(param1, param2, param3, param4)
  }

  /**
   * The target scope is the one that asks, so all four values must be reachable from it or its
   * parents.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
