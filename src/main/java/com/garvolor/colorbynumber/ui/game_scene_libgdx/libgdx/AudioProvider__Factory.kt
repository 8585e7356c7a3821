/*
 * Toothpick factory that builds AudioProvider through its no-argument constructor, needing nothing
 * from the scope. All five annotation flags are false, so sharing comes from the module binding
 * IAudioProvider as a singleton.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import toothpick.Factory
import toothpick.Scope

class AudioProvider__Factory : Factory<AudioProvider> {
  override fun createInstance(scope: Scope): AudioProvider {
    return AudioProvider()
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
