/*
 * Builds a ViewModelFactoryProvider from four lookups in the requesting scope: the Scope, a Bundle
 * of default saved state, the SavedStateRegistryOwner and the ViewModelStoreOwner. All four must
 * be resolvable there before the QUALIFIER-named view model can be requested. The annotation flags
 * all return false.
 */
package com.garvolor.colorbynumber.ui.gameend

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)
    // This is the Scope that withSavedState later installs its module into and resolves the view
    // model from.
    val param1 = (targetScope.getInstance(Scope::class.java) as Scope)
    // AbstractSavedStateViewModelFactory uses this Bundle as default arguments to seed a new
    // SavedStateHandle when no saved state is restored.
    val param2 = (targetScope.getInstance(Bundle::class.java) as Bundle)
    val param3 = (targetScope.getInstance(SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner)
    val param4 = (targetScope.getInstance(ViewModelStoreOwner::class.java) as ViewModelStoreOwner)
    return ViewModelFactoryModule.ViewModelFactoryProvider(
        scope = param1,
        defaultSavedState = param2,
        registryOwner = param3,
        storeOwner = param4
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
