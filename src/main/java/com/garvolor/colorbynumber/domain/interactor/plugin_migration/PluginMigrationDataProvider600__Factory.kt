/*
 * A Toothpick factory that builds PluginMigrationDataProvider600 by fetching its repository and
 * first-launch interactor from the scope it receives. getTargetScope returns that scope unchanged.
 * Every annotation check returns false, so the factory reports no scope, singleton or releasable
 * annotations.
 */
package com.garvolor.colorbynumber.domain.interactor.plugin_migration

import com.garvolor.colorbynumber.domain.repository.IPluginMigrationDataRepository

import toothpick.Factory
import toothpick.Scope

import com.garvolor.colorbynumber.domain.interactor.IFirstLaunchInteractor

public class PluginMigrationDataProvider600__Factory : Factory<PluginMigrationDataProvider600> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): PluginMigrationDataProvider600 {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    // Both dependencies are looked up by interface class. Each cast needs the scope to bind that
    // interface to a matching instance, otherwise it throws.
    val param0 = parentScope.getInstance(IPluginMigrationDataRepository::class.java) as IPluginMigrationDataRepository
    val param1 = parentScope.getInstance(IFirstLaunchInteractor::class.java) as IFirstLaunchInteractor
    return PluginMigrationDataProvider600(pluginMigrationData600Repository = param0, firstLaunchInteractor = param1)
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
}
