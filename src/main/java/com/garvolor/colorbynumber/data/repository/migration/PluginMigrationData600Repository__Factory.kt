/*
 * Builds a PluginMigrationData600Repository for Toothpick by pulling its eight collaborators
 * (session migration, statistics, settings, user properties, device and active-subscription
 * sources) out of the requesting scope and passing them to the constructor. All annotation flags
 * report false, so Toothpick neither binds the instance to a scope nor caches it.
 */
package com.garvolor.colorbynumber.data.repository.migration

import com.garvolor.colorbynumber.data.repository.migration.data_source.IAppSessionMigrationLocalDataSource
import com.garvolor.colorbynumber.data.repository.settings.data_source.IAppSettingsLocalDataSource
import com.garvolor.colorbynumber.data.repository.settings.data_source.ISettingsLocalDataSource
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.data.repository.billing.data_source.IActiveSubscriptionLocalDataSource
import com.garvolor.colorbynumber.domain.repository.IDeviceRepository
import com.garvolor.colorbynumber.domain.repository.IUserPropertiesRepository
import com.garvolor.colorbynumber.data.repository.migration.data_source.IAppStatisticsDataSource
import toothpick.Factory
import toothpick.Scope

class PluginMigrationData600Repository__Factory : Factory<PluginMigrationData600Repository> {
  /**
   * Each lookup is cast with a hard `as`, so a binding of the wrong type fails here with a
   * ClassCastException instead of later. The eight values go to the constructor by position, so
   * the param1–param8 order must match its parameter order.
   */
  override fun createInstance(scope: Scope): PluginMigrationData600Repository {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IAppSessionMigrationLocalDataSource::class.java) as
        IAppSessionMigrationLocalDataSource
    val param2 = targetScope.getInstance(IAppStatisticsDataSource::class.java) as
        IAppStatisticsDataSource
    val param3 = targetScope.getInstance(IStatisticsLocalDataSource::class.java) as
        IStatisticsLocalDataSource
    val param4 = targetScope.getInstance(IUserPropertiesRepository::class.java) as
        IUserPropertiesRepository
    val param5 = targetScope.getInstance(IAppSettingsLocalDataSource::class.java) as
        IAppSettingsLocalDataSource
    val param6 = targetScope.getInstance(ISettingsLocalDataSource::class.java) as
        ISettingsLocalDataSource
    val param7 = targetScope.getInstance(IDeviceRepository::class.java) as IDeviceRepository
    val param8 = targetScope.getInstance(IActiveSubscriptionLocalDataSource::class.java) as
        IActiveSubscriptionLocalDataSource
    return PluginMigrationData600Repository(param1, param2, param3, param4, param5, param6, param7,
        param8)
  }

  /**
   * Returning the given scope unchanged means dependencies come from whichever scope asked for the
   * repository, not from a fixed parent scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * These five false flags together mean no singleton or releasable caching, so every request for
   * the repository creates a new one.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
