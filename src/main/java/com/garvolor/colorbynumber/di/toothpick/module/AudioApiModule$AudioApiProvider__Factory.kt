/*
 * Toothpick factory for AudioApiModule.AudioApiProvider: it resolves IAudioDependency from the
 * scope and passes it to the provider's constructor, with every annotation flag reporting false.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.sounds.api.IAudioDependency

import toothpick.Factory
import toothpick.Scope

class `AudioApiModule$AudioApiProvider__Factory` : Factory<AudioApiModule.AudioApiProvider> {
  override fun createInstance(scope: Scope): AudioApiModule.AudioApiProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IAudioDependency::class.java)
    return AudioApiModule.AudioApiProvider(param1)
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * Dependencies are resolved from the same scope that asked for the provider, not a specially
   * annotated one.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
