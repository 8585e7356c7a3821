/*
 * Builds a new SaveStateProvider each time it is asked, passing it the SavedStateHandle that the
 * requesting scope resolves. getTargetScope returns the scope it is given and every annotation
 * query answers false, so no instance is cached or tied to another scope.
 */
package com.garvolor.colorbynumber.ui.dialogs.delete_image

import androidx.lifecycle.SavedStateHandle

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.dialogs.delete_image.ViewModelFactoryModule.SaveStateProvider {
    val targetScope = getTargetScope(scope)
    // In ViewModelFactoryModule the handle is bound with toInstance inside withSavedState before
    // any State request, so the value comes from that installed binding.
    val param1 = targetScope.getInstance(SavedStateHandle::class.java)
    return com.garvolor.colorbynumber.ui.dialogs.delete_image.ViewModelFactoryModule.SaveStateProvider(param1)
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
