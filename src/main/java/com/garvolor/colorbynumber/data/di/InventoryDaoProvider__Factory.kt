/*
 * Toothpick factory building InventoryDaoProvider from the AppDatabase found in the scope given to
 * createInstance.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

class InventoryDaoProvider__Factory : Factory<InventoryDaoProvider> {
  override fun createInstance(scope: Scope): InventoryDaoProvider {
    // The scope stays unchanged, so the AppDatabase lookup runs in the requesting scope.
    val targetScope = getTargetScope(scope)
    return InventoryDaoProvider(targetScope.getInstance(AppDatabase::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags are false, so Toothpick treats the provider as unscoped, non-singleton and not
   * releasable.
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
