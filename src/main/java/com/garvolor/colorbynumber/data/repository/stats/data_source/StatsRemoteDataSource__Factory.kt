/*
 * Creates StatsRemoteDataSource for Toothpick from the server API and the date-time provider found
 * in the given scope.
 */
package com.garvolor.colorbynumber.data.repository.stats.data_source

import com.garvolor.colorbynumber.data.api.StatsServerApi
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope

class StatsRemoteDataSource__Factory : Factory<StatsRemoteDataSource> {

  override fun createInstance(scope: Scope): StatsRemoteDataSource {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(StatsServerApi::class.java) as StatsServerApi
    val param2 = targetScope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider
    // The API goes first and the provider second, matching the order of the constructor's
    // parameters.
    return StatsRemoteDataSource(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every annotation flag false, Toothpick gets no scope or singleton hint from this factory,
   * so each createInstance call builds a new data source.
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
