/*
 * Builds a SaveStateProvider for Toothpick from the SavedStateHandle bound in the scope it is
 * given. It uses that scope as is, and every annotation flag returns false, so it declares no
 * scope, singleton or releasable behaviour of its own.
 */
package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

@Suppress("CanBeVal", "LocalVariableName", "PrivatePropertyName", "ClassName")
class `ViewModelFactoryModule$SaveStateProvider__Factory` :
    Factory<ViewModelFactoryModule.SaveStateProvider> {
  override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
    var target = getTargetScope(scope)
    // The handle is found here because withSavedState in ViewModelFactoryModule installs it into
    // the scope before State is requested.
    return ViewModelFactoryModule.SaveStateProvider(target.getInstance(SavedStateHandle::class.java) as SavedStateHandle)
  }


  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
