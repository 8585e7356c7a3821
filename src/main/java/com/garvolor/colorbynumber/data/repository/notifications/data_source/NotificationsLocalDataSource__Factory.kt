/*
 * Builds NotificationsLocalDataSource for Toothpick by fetching NotificationDao and ISafeDbCall
 * from the scope and passing them in constructor order. Every annotation query returns false, so
 * this factory declares no scope, singleton or releasable behaviour.
 */
package com.garvolor.colorbynumber.data.repository.notifications.data_source

import toothpick.Factory
import toothpick.Scope

class NotificationsLocalDataSource__Factory : Factory<NotificationsLocalDataSource> {
  override fun createInstance(scope: Scope): NotificationsLocalDataSource {
    val targetScope = getTargetScope(scope)
    // The resolution order follows the constructor's parameter list: the DAO is resolved first,
    // then the safe-call wrapper.
    val param1 = targetScope.getInstance(com.garvolor.colorbynumber.data.db.room.dao.NotificationDao::class.java)
    val param2 = targetScope.getInstance(com.garvolor.common.db.ISafeDbCall::class.java)
    return com.garvolor.colorbynumber.data.repository.notifications.data_source.NotificationsLocalDataSource(
        param1 ,
        param2 
    )
  }

  /**
   * Returning the incoming scope means both lookups happen in whatever scope requested the
   * instance.
   */
  override fun getTargetScope(scope: Scope) : Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
