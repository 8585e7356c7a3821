/*
 * Builds a ViewModelFactoryProvider for Toothpick by resolving its four constructor arguments from
 * the requesting scope, which getTargetScope returns unchanged. The arguments are fetched in
 * constructor order and passed by position, so their order here must match the constructor's.
 * Every annotation check answers false, so this factory does not tie the instance to a scope or
 * cache it; caching comes from the providesSingleton binding in ViewModelFactoryModule.
 */
package com.garvolor.colorbynumber.ui.game_end_rewards

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {
  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)
    @Suppress("USELESS_CAST", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY") 
    val param1 = targetScope.getInstance(Scope::class.java) as Scope
    @Suppress("USELESS_CAST", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY") 
    val param2 = targetScope.getInstance(Bundle::class.java) as Bundle
    @Suppress("USELESS_CAST", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY") 
    val param3 = targetScope.getInstance(SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner
    @Suppress("USELESS_CAST", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY") 
    val param4 = targetScope.getInstance(ViewModelStoreOwner::class.java) as ViewModelStoreOwner
    return ViewModelFactoryModule.ViewModelFactoryProvider(param1,param2,param3,param4)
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
