/*
 * Creates ConstantsRepository for Toothpick. It resolves AppConstants and ISettingsLocalDataSource
 * from the requesting scope and passes them to the constructor by position.
 */
package com.garvolor.colorbynumber.data.repository.constants

import com.garvolor.colorbynumber.data.repository.constants.AppConstants
import com.garvolor.colorbynumber.data.repository.settings.data_source.ISettingsLocalDataSource
import toothpick.Factory
import toothpick.Scope

class ConstantsRepository__Factory : Factory<ConstantsRepository> {
  override fun createInstance(scope: Scope): ConstantsRepository {
    // getTargetScope returns the given scope as is, so both lookups start in the caller's scope.
    val targetScope = getTargetScope(scope)
    return ConstantsRepository(
        targetScope.getInstance(AppConstants::class.java) as AppConstants,
        targetScope.getInstance(ISettingsLocalDataSource::class.java) as ISettingsLocalDataSource
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * All five annotation flags return false, so Toothpick keeps no shared instance and each request
   * creates a new repository.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
