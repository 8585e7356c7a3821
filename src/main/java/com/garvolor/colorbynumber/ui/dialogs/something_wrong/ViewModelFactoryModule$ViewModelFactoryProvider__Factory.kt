/*
 * Builds ViewModelFactoryModule.ViewModelFactoryProvider for Toothpick, resolving its four
 * constructor arguments from the requesting scope in declaration order: the Scope, a Bundle of
 * default state, the SavedStateRegistryOwner and the ViewModelStoreOwner. ViewModelFactoryModule
 * binds none of the Bundle or the two owners, so an enclosing scope has to supply them.
 */
package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {

  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)
    // withSavedState later installs the per-view-model bindings into this resolved Scope.
    val param1 = targetScope.getInstance(Scope::class.java)
    val param2 = targetScope.getInstance(Bundle::class.java)
    val param3 = targetScope.getInstance(SavedStateRegistryOwner::class.java)
    val param4 = targetScope.getInstance(ViewModelStoreOwner::class.java)
    return ViewModelFactoryModule.ViewModelFactoryProvider(param1, param2, param3, param4)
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
