/*
 * Toothpick factory that creates ImageProgressDaoProvider, pulling AppDatabase out of the scope
 * handed to createInstance.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

class ImageProgressDaoProvider__Factory : Factory<ImageProgressDaoProvider> {
  override fun createInstance(scope: Scope): ImageProgressDaoProvider {
    // There is no redirection to another scope: the scope given in is the one used for lookup.
    val targetScope = getTargetScope(scope)
    return ImageProgressDaoProvider(targetScope.getInstance(AppDatabase::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every flag below returns false, so the provider is treated as unscoped, non-singleton and
   * non-releasable.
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
