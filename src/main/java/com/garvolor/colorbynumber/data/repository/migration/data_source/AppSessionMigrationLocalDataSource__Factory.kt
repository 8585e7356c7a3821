/*
 * Builds an AppSessionMigrationLocalDataSource for Toothpick by looking up a Context, dispatchers,
 * a shared-preferences provider and a Moshi instance in the requesting scope. Because every flag
 * is false, each request yields a new, uncached instance.
 */
package com.garvolor.colorbynumber.data.repository.migration.data_source

import android.content.Context
import com.squareup.moshi.Moshi
import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope

class AppSessionMigrationLocalDataSource__Factory : Factory<AppSessionMigrationLocalDataSource> {
  override fun createInstance(scope: Scope): AppSessionMigrationLocalDataSource {
    // Dependencies resolve from the caller's scope, since getTargetScope hands it back unchanged.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    val param2 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val param3 = targetScope.getInstance(ISharedPrefsServiceProvider::class.java) as
        ISharedPrefsServiceProvider
    val param4 = targetScope.getInstance(Moshi::class.java) as Moshi
    // The arguments are positional and must stay in the constructor's order: context, dispatchers,
    // prefs provider, Moshi.
    return AppSessionMigrationLocalDataSource(param1, param2, param3, param4)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
