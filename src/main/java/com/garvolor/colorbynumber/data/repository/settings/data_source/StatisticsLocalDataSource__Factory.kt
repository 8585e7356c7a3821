/*
 * Builds StatisticsLocalDataSource for Toothpick. createInstance looks up a StatisticsDao and an
 * ISafeDbCall in the scope, with getTargetScope returning that same scope, and passes them to the
 * constructor in that order. Every annotation flag is false, so this factory declares no scope,
 * singleton or releasable handling.
 */
package com.garvolor.colorbynumber.data.repository.settings.data_source

import com.garvolor.colorbynumber.data.db.room.dao.StatisticsDao
import com.garvolor.common.db.ISafeDbCall
import toothpick.Factory
import toothpick.Scope

public class StatisticsLocalDataSource__Factory() : Factory<StatisticsLocalDataSource> {
  public override fun createInstance(scope: Scope): StatisticsLocalDataSource {
    val targetScope = getTargetScope(scope)
    val statisticsDao = targetScope.getInstance(StatisticsDao::class.java) as StatisticsDao
    val safeDbCall = targetScope.getInstance(ISafeDbCall::class.java) as ISafeDbCall
    return StatisticsLocalDataSource(statisticsDao, safeDbCall)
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
