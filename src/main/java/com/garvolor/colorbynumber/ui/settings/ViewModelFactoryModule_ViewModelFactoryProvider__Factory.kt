/*
 * Creates ViewModelFactoryModule.ViewModelFactoryProvider by resolving its four constructor
 * arguments from the requesting scope in declaration order. These are a Scope, the Bundle used as
 * default saved state, the SavedStateRegistryOwner and the ViewModelStoreOwner. The Scope resolved
 * here is the one withSavedState later installs its per-handle module into. All annotation checks
 * answer false, so caching of the resulting view model comes from providesSingleton on the
 * module's binding.
 */
package com.garvolor.colorbynumber.ui.settings

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.settings.ViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(toothpick.Scope::class.java) as Scope
    val param2 = targetScope.getInstance(android.os.Bundle::class.java) as Bundle
    val param3 = targetScope.getInstance(androidx.savedstate.SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner
    val param4 = targetScope.getInstance(androidx.lifecycle.ViewModelStoreOwner::class.java) as ViewModelStoreOwner
    return com.garvolor.colorbynumber.ui.settings.ViewModelFactoryModule.ViewModelFactoryProvider(param1, param2, param3, param4)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
