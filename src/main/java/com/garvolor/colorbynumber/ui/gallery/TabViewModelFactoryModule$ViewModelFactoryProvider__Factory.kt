/*
 * Toothpick factory for TabViewModelFactoryModule.ViewModelFactoryProvider. createInstance
 * resolves the four constructor arguments from the requesting scope in constructor order and
 * returns a new provider each call. Every flag is false, so caching of the provider's result comes
 * only from the module's providesSingleton binding.
 */
package com.garvolor.colorbynumber.ui.gallery

import android.os.Bundle

import androidx.savedstate.SavedStateRegistryOwner

import toothpick.Factory
import toothpick.Scope

import androidx.lifecycle.ViewModelStoreOwner

class `TabViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<TabViewModelFactoryModule.ViewModelFactoryProvider> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope;
  }

  override fun hasScopeAnnotation(): Boolean {
    return false;
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false;
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false;
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false;
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false;
  }

  override fun createInstance(scope: Scope): TabViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope);
    // Toothpick binds Scope to the scope itself, which lets the provider install bindings there
    // later. Bundle, SavedStateRegistryOwner and ViewModelStoreOwner must already be bound in this
    // scope or a parent.
    val param0 = targetScope.getInstance(Scope::class.java);
    val param1 = targetScope.getInstance(Bundle::class.java);
    val param2 = targetScope.getInstance(SavedStateRegistryOwner::class.java);
    val param3 = targetScope.getInstance(ViewModelStoreOwner::class.java);
    return TabViewModelFactoryModule.ViewModelFactoryProvider(param0, param1, param2, param3);
  }
}
