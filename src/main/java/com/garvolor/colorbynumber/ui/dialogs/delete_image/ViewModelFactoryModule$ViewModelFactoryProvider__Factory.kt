/*
 * Builds a ViewModelFactoryProvider from four values resolved in the requesting scope: the Scope
 * itself, a Bundle, a SavedStateRegistryOwner and a ViewModelStoreOwner. Every annotation query
 * answers false, so this factory never caches the provider. The module binding that uses this
 * provider adds providesSingleton, so its get result is reused there.
 */
package com.garvolor.colorbynumber.ui.dialogs.delete_image

import android.os.Bundle

import androidx.lifecycle.ViewModelStoreOwner

import androidx.savedstate.SavedStateRegistryOwner

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.dialogs.delete_image.ViewModelFactoryModule.ViewModelFactoryProvider {
    val targetScope = getTargetScope(scope)
    // The provider later installs extra bindings into this same Scope object in withSavedState, so
    // it has to be the scope the request came from.
    val param1 = targetScope.getInstance(Scope::class.java)
    // This Bundle is passed to AbstractSavedStateViewModelFactory as the default state the
    // SavedStateHandle starts from when nothing has been saved yet.
    val param2 = targetScope.getInstance(Bundle::class.java)
    val param3 = targetScope.getInstance(SavedStateRegistryOwner::class.java)
    val param4 = targetScope.getInstance(ViewModelStoreOwner::class.java)
    return com.garvolor.colorbynumber.ui.dialogs.delete_image.ViewModelFactoryModule.ViewModelFactoryProvider(param1, param2, param3, param4)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
