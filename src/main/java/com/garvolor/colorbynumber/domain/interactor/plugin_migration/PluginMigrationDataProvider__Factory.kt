/*
 * A Toothpick factory that creates PluginMigrationDataProvider from the
 * IPluginMigrationDataProvider_6_0_0 instance found in the given scope. It uses that scope
 * unchanged as its target, and every annotation check returns false.
 */
package com.garvolor.colorbynumber.domain.interactor.plugin_migration

import com.garvolor.vbplugin.domain.android.PluginDomainApi.IPluginMigrationDataProvider_6_0_0

import toothpick.Factory
import toothpick.Scope

public class PluginMigrationDataProvider__Factory : Factory<PluginMigrationDataProvider> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): PluginMigrationDataProvider {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    // The 6.0.0 provider is resolved by its interface, so whichever implementation the scope binds
    // becomes dataProvider_6_0_0.
    val param0 = parentScope.getInstance(IPluginMigrationDataProvider_6_0_0::class.java) as IPluginMigrationDataProvider_6_0_0
    return PluginMigrationDataProvider(dataProvider_6_0_0 = param0)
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
