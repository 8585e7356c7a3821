/*
 * Creates ViewModelFactoryProvider for Toothpick by taking its four constructor arguments from the
 * requested scope: a Scope, a default Bundle, and the saved-state registry and view model store
 * owners. The two owners decide where the resulting view model is kept and from what its state is
 * restored.
 */
package com.garvolor.colorbynumber.ui.template

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.ui.template.ViewModelFactoryModule.ViewModelFactoryProvider
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryProvider> {
  override fun createInstance(scope: Scope): ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)
    // This local named scope hides the parameter; it is whatever the scope returns for the Scope
    // type, looked up like any other dependency.
    val scope = targetScope.getInstance(Scope::class.java)
    val defaultSavedState = targetScope.getInstance(Bundle::class.java)
    val registryOwner = targetScope.getInstance(SavedStateRegistryOwner::class.java)
    val storeOwner = targetScope.getInstance(ViewModelStoreOwner::class.java)
    return ViewModelFactoryProvider(scope, defaultSavedState, registryOwner, storeOwner)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
