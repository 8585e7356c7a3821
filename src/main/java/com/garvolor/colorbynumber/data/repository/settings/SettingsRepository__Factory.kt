/*
 * Creates SettingsRepository objects for Toothpick from the settings local data source found in
 * the supplied scope.
 */
package com.garvolor.colorbynumber.data.repository.settings

import com.garvolor.colorbynumber.data.repository.settings.data_source.ISettingsLocalDataSource
import toothpick.Factory
import toothpick.Scope

class SettingsRepository__Factory : Factory<SettingsRepository> {
  /**
   * False flags mean Toothpick applies no scope, singleton or releasable handling, so nothing here
   * asks it to reuse the result.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): SettingsRepository {
    val targetScope = getTargetScope(scope)
    val service = SettingsRepository(targetScope.getInstance(ISettingsLocalDataSource::class.java))
    return service
  }

  /**
   * Dependencies are resolved from the scope the caller passed in.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
