/*
 * Creates AppSettingsRepository objects for Toothpick, resolving a coroutine scope and an app
 * settings local data source from the supplied scope and passing them to the constructor in that
 * order.
 */
package com.garvolor.colorbynumber.data.repository.settings

import com.garvolor.colorbynumber.data.repository.settings.data_source.IAppSettingsLocalDataSource
import com.garvolor.common.coroutines.ICoroutineScope
import toothpick.Factory
import toothpick.Scope

class AppSettingsRepository__Factory : Factory<AppSettingsRepository> {
  /**
   * Because every flag here returns false, no scope annotation or singleton or releasable handling
   * applies to the created object.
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

  override fun createInstance(scope: Scope): AppSettingsRepository {
    val targetScope = getTargetScope(scope)
    val service = AppSettingsRepository(targetScope.getInstance(ICoroutineScope::class.java),
        targetScope.getInstance(IAppSettingsLocalDataSource::class.java))
    return service
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
