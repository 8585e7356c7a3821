/*
 * Toothpick factory for LandscapeEnabledUseCase: createInstance resolves the device and settings
 * repositories from the given scope and passes them to the constructor in its parameter order,
 * building a new instance on every call.
 */
package com.garvolor.colorbynumber.domain.use_case

import com.garvolor.colorbynumber.domain.repository.IDeviceRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import toothpick.Factory
import toothpick.Scope

class LandscapeEnabledUseCase__Factory : Factory<LandscapeEnabledUseCase> {
  override fun createInstance(scope: Scope): LandscapeEnabledUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IDeviceRepository::class.java)
    val param2 = targetScope.getInstance(ISettingsRepository::class.java)
    return LandscapeEnabledUseCase(param1, param2)
  }

  /**
   * Dependencies are resolved in the caller's scope itself, and all annotation flags report false.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
