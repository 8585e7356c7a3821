/*
 * Toothpick factory that builds a ViewModelFactoryModule.SaveStateProvider. It fetches the
 * SavedStateHandle from the requesting scope, which getTargetScope returns unchanged, and passes
 * it to the constructor. All five annotation flags are false, so any sharing comes only from how
 * the module binds State.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx

import toothpick.Factory
import toothpick.Scope
import androidx.lifecycle.SavedStateHandle

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
  override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
    val registry = getTargetScope(scope).getInstance(SavedStateHandle::class.java)
    return ViewModelFactoryModule.SaveStateProvider(registry)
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
