/*
 * Toothpick factory that builds GamePlayDataDaoProvider by resolving AppDatabase from the scope it
 * is given and passing it to the constructor.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

class GamePlayDataDaoProvider__Factory : Factory<GamePlayDataDaoProvider> {
  override fun createInstance(scope: Scope): GamePlayDataDaoProvider {
    // The target scope is the caller's own scope, so AppDatabase must be resolvable from there.
    val targetScope = getTargetScope(scope)
    return GamePlayDataDaoProvider(targetScope.getInstance(AppDatabase::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation flags return false, so Toothpick treats the provider as unscoped,
   * non-singleton and not releasable.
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
