/*
 * Supplies ImageCompletedStatsLocalDataSource to Toothpick by resolving its single DAO dependency
 * from the given scope.
 */
package com.garvolor.colorbynumber.data.repository.stats.data_source

import com.garvolor.colorbynumber.data.db.room.dao.ImageCompletedStatsEventDao
import toothpick.Factory
import toothpick.Scope

class ImageCompletedStatsLocalDataSource__Factory : Factory<ImageCompletedStatsLocalDataSource> {

  override fun createInstance(scope: Scope): ImageCompletedStatsLocalDataSource {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ImageCompletedStatsEventDao::class.java) as ImageCompletedStatsEventDao
    return ImageCompletedStatsLocalDataSource(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * These flags all return false, so no scoping or singleton caching is requested, and every
   * createInstance call returns a new data source wrapping the resolved DAO.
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
