/*
 * Toothpick factory that creates ParsedCategoryDaoProvider, resolving AppDatabase from the scope
 * handed to createInstance.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

class ParsedCategoryDaoProvider__Factory : Factory<ParsedCategoryDaoProvider> {
  override fun createInstance(scope: Scope): ParsedCategoryDaoProvider {
    // The scope given in is the one used for the lookup, with no redirection.
    val targetScope = getTargetScope(scope)
    return ParsedCategoryDaoProvider(targetScope.getInstance(AppDatabase::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag answers false, so the provider is treated as unscoped, non-singleton and
   * not releasable.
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
