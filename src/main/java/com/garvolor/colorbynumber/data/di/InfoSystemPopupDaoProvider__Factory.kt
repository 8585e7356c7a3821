/*
 * Toothpick factory for InfoSystemPopupDaoProvider, which resolves AppDatabase from the incoming
 * scope and hands it to the provider's constructor.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

class InfoSystemPopupDaoProvider__Factory : Factory<InfoSystemPopupDaoProvider> {
  override fun createInstance(scope: Scope): InfoSystemPopupDaoProvider {
    // The scope is passed through as-is, so AppDatabase has to be available to the requesting
    // scope.
    val targetScope = getTargetScope(scope)
    return InfoSystemPopupDaoProvider(targetScope.getInstance(AppDatabase::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Since all annotation checks return false, Toothpick applies no scoping, singleton or release
   * behaviour to this provider.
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
