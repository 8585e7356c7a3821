/*
 * Toothpick factory that builds a GamePlayDataLocalDataSource from its DAO and ISafeDbCall, both
 * looked up in the scope passed in. getTargetScope returns that scope unchanged and every
 * annotation flag is false, so no scope binding or singleton caching applies.
 */
package com.garvolor.colorbynumber.data.repository.gameplay.data_source

import com.garvolor.common.db.ISafeDbCall
import com.garvolor.colorbynumber.data.db.room.dao.GamePlayDataDao
import toothpick.Factory
import toothpick.Scope

class GamePlayDataLocalDataSource__Factory : Factory<GamePlayDataLocalDataSource> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Both lookups run before the constructor; each cast narrows getInstance's result to the
   * requested type.
   */
  override fun createInstance(scope: Scope): GamePlayDataLocalDataSource {
    val targetScope = getTargetScope(scope)
    val dao_instance = targetScope.getInstance(GamePlayDataDao::class.java) as GamePlayDataDao
    val safeDbCall_instance = targetScope.getInstance(ISafeDbCall::class.java) as ISafeDbCall
    return GamePlayDataLocalDataSource(dao_instance, safeDbCall_instance)
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
