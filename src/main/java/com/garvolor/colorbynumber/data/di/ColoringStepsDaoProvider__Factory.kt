/*
 * Toothpick factory that resolves AppDatabase from the requesting scope and wraps it in a new
 * ColoringStepsDaoProvider. The target scope is the incoming one.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class ColoringStepsDaoProvider__Factory : Factory<com.garvolor.colorbynumber.data.di.ColoringStepsDaoProvider> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.data.di.ColoringStepsDaoProvider {
    // The cast assumes the AppDatabase binding yields that type; anything else throws
    // ClassCastException.
    val appDatabase = getTargetScope(scope).getInstance(AppDatabase::class.java) as AppDatabase
    return com.garvolor.colorbynumber.data.di.ColoringStepsDaoProvider(appDatabase)
  }
  override fun getTargetScope(scope: Scope): Scope = scope
  /**
   * All five flags are false, so no scoping, singleton or releasable handling is requested.
   */
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
}
