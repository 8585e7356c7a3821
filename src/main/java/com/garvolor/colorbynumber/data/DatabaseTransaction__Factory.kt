/*
 * Toothpick factory that creates a new DatabaseTransaction for each call. It takes the AppDatabase
 * from the requesting scope and sets no singleton, scope or releasable flag.
 */
package com.garvolor.colorbynumber.data

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

class DatabaseTransaction__Factory : Factory<DatabaseTransaction> {

  override fun createInstance(scope: Scope): DatabaseTransaction {
    // getTargetScope returns its argument, so the database comes from the scope that asked.
    val targetScope = getTargetScope(scope)

    return DatabaseTransaction(
      (targetScope.getInstance(AppDatabase::class.java) as AppDatabase)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
