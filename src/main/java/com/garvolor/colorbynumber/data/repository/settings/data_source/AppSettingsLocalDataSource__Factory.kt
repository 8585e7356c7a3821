/*
 * Builds AppSettingsLocalDataSource for Toothpick. createInstance looks up an AppSettingsDao and
 * an ISafeDbCall in the scope it is given, since getTargetScope returns that same scope, and
 * passes them to the constructor in that order. Every annotation flag returns false, so this
 * factory declares no scope, singleton or releasable handling.
 */
package com.garvolor.colorbynumber.data.repository.settings.data_source

import com.garvolor.colorbynumber.data.db.room.dao.AppSettingsDao
import com.garvolor.common.db.ISafeDbCall
import toothpick.Factory
import toothpick.Scope

public class AppSettingsLocalDataSource__Factory() : Factory<AppSettingsLocalDataSource> {
  public override fun createInstance(scope: Scope): AppSettingsLocalDataSource {
    val targetScope = getTargetScope(scope)
    val appSettingsDao = targetScope.getInstance(AppSettingsDao::class.java) as AppSettingsDao
    val safeDbCall = targetScope.getInstance(ISafeDbCall::class.java) as ISafeDbCall
    return AppSettingsLocalDataSource(appSettingsDao, safeDbCall)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
