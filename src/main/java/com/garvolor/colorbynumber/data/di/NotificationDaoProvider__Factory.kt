/*
 * Toothpick factory for NotificationDaoProvider that looks up AppDatabase in the given scope and
 * constructs the provider with it.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

class NotificationDaoProvider__Factory : Factory<NotificationDaoProvider> {
  override fun createInstance(scope: Scope): NotificationDaoProvider {
    // Because the scope passes through unchanged, AppDatabase must be reachable from the
    // requesting scope.
    val targetScope = getTargetScope(scope)
    return NotificationDaoProvider(targetScope.getInstance(AppDatabase::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five checks return false, so Toothpick applies no scoping, singleton or release rules
   * here.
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
