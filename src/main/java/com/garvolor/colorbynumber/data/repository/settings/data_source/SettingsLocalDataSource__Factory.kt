/*
 * Builds SettingsLocalDataSource for Toothpick by resolving ISharedPrefsAppService, IDispatchers
 * and Json from the given scope and passing them in constructor order. Every annotation flag is
 * false, so no caching is declared here. Each createInstance call constructs a new instance, which
 * in turn asks IDispatchers for a new single-thread context.
 */
package com.garvolor.colorbynumber.data.repository.settings.data_source

import com.garvolor.common.coroutines.IDispatchers
import kotlinx.serialization.json.Json
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import toothpick.Factory
import toothpick.Scope

public class SettingsLocalDataSource__Factory() : Factory<SettingsLocalDataSource> {
  public override fun createInstance(scope: Scope): SettingsLocalDataSource {
    val targetScope = getTargetScope(scope)
    val sharedPrefsAppService = targetScope.getInstance(ISharedPrefsAppService::class.java) as ISharedPrefsAppService
    val dispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val jsonSerializer = targetScope.getInstance(Json::class.java) as Json
    return SettingsLocalDataSource(sharedPrefsAppService, dispatchers, jsonSerializer)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
