/*
 * Builds ContainerViewModelFactoryModule.SaveStateProvider for Toothpick by taking the
 * SavedStateHandle from the requesting scope and passing it to the constructor. The factory's
 * flags mark it as not scoped, not singleton and not releasable.
 */
package com.garvolor.colorbynumber.ui.settings

import androidx.lifecycle.SavedStateHandle

import toothpick.Factory
import toothpick.Scope

class `ContainerViewModelFactoryModule$SaveStateProvider__Factory` :
    Factory<ContainerViewModelFactoryModule.SaveStateProvider> {
  override fun createInstance(scope: Scope): ContainerViewModelFactoryModule.SaveStateProvider {
    // withSavedState binds the handle in the same module that routes State to SaveStateProvider,
    // so this lookup finds it there.
    return ContainerViewModelFactoryModule.SaveStateProvider(
        getTargetScope(scope).getInstance(SavedStateHandle::class.java) as SavedStateHandle
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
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
}
