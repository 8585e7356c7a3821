/*
 * Toothpick factory for ImageCompletedStatsEventDaoProvider that looks up AppDatabase in the scope
 * passed to createInstance and builds the provider with it.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

class ImageCompletedStatsEventDaoProvider__Factory : Factory<ImageCompletedStatsEventDaoProvider> {
  override fun createInstance(scope: Scope): ImageCompletedStatsEventDaoProvider {
    // getTargetScope returns its argument unchanged, so the lookup happens in the requesting
    // scope.
    val targetScope = getTargetScope(scope)
    return ImageCompletedStatsEventDaoProvider(targetScope.getInstance(AppDatabase::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The scope, singleton and releasable checks all answer false, so Toothpick binds this provider
   * with no scope or singleton handling.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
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
}
