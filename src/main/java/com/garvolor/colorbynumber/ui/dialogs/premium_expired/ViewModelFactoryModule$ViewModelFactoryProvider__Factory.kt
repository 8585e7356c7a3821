/*
 * Creates ViewModelFactoryProvider from four bindings in the requesting scope: the Scope itself, a
 * default Bundle, and the saved-state registry and view-model store owners. The provider later
 * resolves the view model from that scope and builds a ViewModelProvider from the two owners, so
 * all four must be bound wherever this provider is requested.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)
    val injectedScope = targetScope.getInstance(Scope::class.java)
    val defaultSavedState = targetScope.getInstance(Bundle::class.java)
    val registryOwner = targetScope.getInstance(SavedStateRegistryOwner::class.java)
    val storeOwner = targetScope.getInstance(ViewModelStoreOwner::class.java)
    return ViewModelFactoryModule.ViewModelFactoryProvider(injectedScope, defaultSavedState, registryOwner, storeOwner)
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
