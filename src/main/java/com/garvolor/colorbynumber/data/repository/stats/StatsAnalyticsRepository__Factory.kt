/*
 * Builds StatsAnalyticsRepository for the Toothpick injector by pulling each of its five
 * dependencies from the scope it is given and passing them in constructor order.
 */
package com.garvolor.colorbynumber.data.repository.stats

import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.data.repository.stats.data_source.IImageCompletedStatsLocalDataSource
import com.garvolor.colorbynumber.data.repository.stats.data_source.IStatsRemoteDataSource
import toothpick.Factory
import toothpick.Scope

class StatsAnalyticsRepository__Factory : Factory<StatsAnalyticsRepository> {

  override fun createInstance(scope: Scope): StatsAnalyticsRepository {
    // The target scope is the caller's scope itself, so dependencies resolve from that scope and
    // its parents.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IImageCompletedStatsLocalDataSource::class.java) as IImageCompletedStatsLocalDataSource
    val param2 = targetScope.getInstance(IStatsRemoteDataSource::class.java) as IStatsRemoteDataSource
    val param3 = targetScope.getInstance(ICoreNetworkApi::class.java) as ICoreNetworkApi
    val param4 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val param5 = targetScope.getInstance(IApplicationScope::class.java) as IApplicationScope
    // The arguments must stay in the same order as the constructor's parameters, since param1 to
    // param5 are matched by position.
    return StatsAnalyticsRepository(param1, param2, param3, param4, param5)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation flags return false, so the factory asks Toothpick for no scoping, singleton or
   * releasable handling, and each createInstance call builds a new repository.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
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
