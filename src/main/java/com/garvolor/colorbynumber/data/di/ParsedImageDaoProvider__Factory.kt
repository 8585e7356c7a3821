/*
 * Toothpick factory for ParsedImageDaoProvider, which takes AppDatabase from the incoming scope
 * and passes it to the constructor.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

class ParsedImageDaoProvider__Factory : Factory<ParsedImageDaoProvider> {
  override fun createInstance(scope: Scope): ParsedImageDaoProvider {
    // The requesting scope is used directly as the target for resolving AppDatabase.
    val targetScope = getTargetScope(scope)
    return ParsedImageDaoProvider(targetScope.getInstance(AppDatabase::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Since all flags return false, Toothpick binds this provider with no scope, singleton or
   * releasable handling.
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
