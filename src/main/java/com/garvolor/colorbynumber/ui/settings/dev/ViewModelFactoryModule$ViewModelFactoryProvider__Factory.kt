/*
 * Builds a ViewModelFactoryModule.ViewModelFactoryProvider by resolving its four dependencies from
 * the requesting scope and passing them in constructor order: the Scope, a default saved-state
 * Bundle, the SavedStateRegistryOwner and the ViewModelStoreOwner.
 */
package com.garvolor.colorbynumber.ui.settings.dev

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)

    // This local shadows the parameter. It holds whatever the scope resolves for the Scope key,
    // which is the scope the provider later extends in withSavedState.
    val scope = targetScope.getInstance(Scope::class.java)
    val defaultSavedState = targetScope.getInstance(Bundle::class.java)
    val registryOwner = targetScope.getInstance(SavedStateRegistryOwner::class.java)
    val storeOwner = targetScope.getInstance(ViewModelStoreOwner::class.java)

    return ViewModelFactoryModule.ViewModelFactoryProvider(scope,defaultSavedState,registryOwner,storeOwner)
  }

  /**
   * No annotation flags are set, so the provider object itself is neither scoped nor cached by
   * Toothpick.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
