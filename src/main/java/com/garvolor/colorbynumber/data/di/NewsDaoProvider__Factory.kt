/*
 * Toothpick factory that builds NewsDaoProvider from the AppDatabase resolved in the scope handed
 * to createInstance.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

class NewsDaoProvider__Factory : Factory<NewsDaoProvider> {
  override fun createInstance(scope: Scope): NewsDaoProvider {
    // The incoming scope is returned unchanged as the target for the AppDatabase lookup.
    val targetScope = getTargetScope(scope)
    return NewsDaoProvider(targetScope.getInstance(AppDatabase::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation flags are false, meaning the provider is unscoped, non-singleton and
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
