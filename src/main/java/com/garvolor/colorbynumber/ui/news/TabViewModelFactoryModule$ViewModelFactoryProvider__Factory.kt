/*
 * Creates TabViewModelFactoryModule.ViewModelFactoryProvider from four bindings in the given
 * scope: a Scope, a default saved-state Bundle, a SavedStateRegistryOwner and a
 * ViewModelStoreOwner, passed to the constructor in that order. The Scope argument is itself
 * looked up as a binding, so the provider's scope property is whatever Scope object is bound
 * there, which need not be finalScope. No instance is cached.
 */
package com.garvolor.colorbynumber.ui.news

import android.os.Bundle

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import toothpick.Factory
import toothpick.Scope

class `TabViewModelFactoryModule$ViewModelFactoryProvider__Factory` :
    Factory<TabViewModelFactoryModule.ViewModelFactoryProvider> {

  override fun createInstance(scope: Scope): TabViewModelFactoryModule.ViewModelFactoryProvider {
    val finalScope = getTargetScope(scope)
    val providerScope = finalScope.getInstance(Scope::class.java) as Scope
    val defaultSavedState = finalScope.getInstance(Bundle::class.java) as Bundle
    val registryOwner = finalScope.getInstance(SavedStateRegistryOwner::class.java) as SavedStateRegistryOwner
    val storeOwner = finalScope.getInstance(ViewModelStoreOwner::class.java) as ViewModelStoreOwner
    return TabViewModelFactoryModule.ViewModelFactoryProvider(providerScope, defaultSavedState, registryOwner, storeOwner)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
