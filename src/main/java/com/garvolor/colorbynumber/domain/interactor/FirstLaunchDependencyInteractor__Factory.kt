/*
 * Builds FirstLaunchDependencyInteractor for Toothpick from the default-values repository, the
 * app-settings repository and the migration interactor. Each is looked up by interface class in
 * the requesting scope, which getTargetScope returns unchanged. Every annotation flag is false, so
 * the factory asks for no singleton, releasable or scope binding.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IDefaultValuesRepository
import toothpick.Factory
import toothpick.Scope

class FirstLaunchDependencyInteractor__Factory : Factory<FirstLaunchDependencyInteractor> {

    override fun createInstance(scope: Scope): FirstLaunchDependencyInteractor {
      val targetScope = getTargetScope(scope)
      // Named arguments tie each lookup to its parameter, so reordering the constructor needs no
      // matching change here.
      return FirstLaunchDependencyInteractor(
        defaultValuesRepository = targetScope.getInstance(IDefaultValuesRepository::class.java),
        appSettingsRepository = targetScope.getInstance(IAppSettingsRepository::class.java),
        migrationInteractor = targetScope.getInstance(IMigrationInteractor::class.java),
      )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
  }
