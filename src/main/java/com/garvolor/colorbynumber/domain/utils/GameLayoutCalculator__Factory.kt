/*
 * Toothpick factory for GameLayoutCalculator: createInstance resolves the device and resource
 * repositories from the given scope and passes them to the constructor, building a new calculator
 * on every call.
 */
package com.garvolor.colorbynumber.domain.utils

import com.garvolor.colorbynumber.domain.repository.IDeviceRepository
import com.garvolor.colorbynumber.domain.repository.IResourceRepository
import toothpick.Factory
import toothpick.Scope

class GameLayoutCalculator__Factory : Factory<GameLayoutCalculator> {
  override fun createInstance(scope: Scope): GameLayoutCalculator {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IDeviceRepository::class.java)
    val param2 = targetScope.getInstance(IResourceRepository::class.java)
    return GameLayoutCalculator(param1, param2)
  }

  /**
   * Dependencies are resolved in the caller's scope itself, and the false flags declare no
   * singleton, scope or releasable annotation.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
