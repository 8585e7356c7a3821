/*
 * Toothpick factory for AppSessionRepository. It resolves both data source interfaces from the
 * given scope and passes them to the constructor in order. getTargetScope returns that same scope,
 * and all annotation flags are false, so each call builds a fresh repository.
 */
package com.garvolor.colorbynumber.data.repository.app_session

import com.garvolor.colorbynumber.data.repository.app_session.data_source.IAppSessionLocalDataSource
import com.garvolor.colorbynumber.data.repository.migration.data_source.IAppSessionMigrationLocalDataSource
import toothpick.Factory
import toothpick.Scope

@Suppress("warnings")
class AppSessionRepository__Factory : Factory<AppSessionRepository> {
  public override fun createInstance(scope: Scope): AppSessionRepository {
    val targetScope = getTargetScope(scope)
    // Both dependencies are requested by interface type, so the scope must already bind an
    // implementation for each one.
    val param1 = targetScope.getInstance(IAppSessionLocalDataSource::class.java) as IAppSessionLocalDataSource
    val param2 = targetScope.getInstance(IAppSessionMigrationLocalDataSource::class.java) as IAppSessionMigrationLocalDataSource
    return AppSessionRepository(param1, param2)
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false
}
