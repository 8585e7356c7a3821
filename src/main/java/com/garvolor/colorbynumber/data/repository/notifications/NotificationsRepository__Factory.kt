/*
 * Builds NotificationsRepository for Toothpick by resolving the local data source from the scope
 * it receives and passing it to the constructor. Every annotation query returns false, so this
 * factory declares no scope, singleton or releasable behaviour for the instance.
 */
package com.garvolor.colorbynumber.data.repository.notifications

import toothpick.Factory
import toothpick.Scope

class NotificationsRepository__Factory : Factory<NotificationsRepository> {
  override fun createInstance(scope: Scope): NotificationsRepository {
    // getTargetScope hands back the incoming scope, so the dependency is looked up wherever the
    // request came from.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(com.garvolor.colorbynumber.data.repository.notifications.data_source.INotificationsLocalDataSource::class.java)
    return com.garvolor.colorbynumber.data.repository.notifications.NotificationsRepository(
        param1 
    )
  }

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
