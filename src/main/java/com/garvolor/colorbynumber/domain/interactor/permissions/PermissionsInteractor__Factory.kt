/*
 * Builds a PermissionsInteractor for Toothpick by looking up its four constructor dependencies in
 * the target scope and passing them in constructor order. The target scope is the incoming scope
 * unchanged. Every annotation query returns false, so this factory declares no singleton, scope or
 * releasable behaviour, and each call builds a new interactor.
 */
package com.garvolor.colorbynumber.domain.interactor.permissions

import toothpick.Factory
import toothpick.Scope

internal class PermissionsInteractor__Factory : Factory<PermissionsInteractor> {

  override fun createInstance(scope: Scope): PermissionsInteractor {
    val targetScope = getTargetScope(scope)
    // Each lookup is cast to the requested type, and the four values must go to the constructor in
    // this order, since it takes them by position.
    val param1 = targetScope.getInstance(com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionRequestManager::class.java) as com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionRequestManager
    val param2 = targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionRouter::class.java) as com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionRouter
    val param3 = targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsNavigationInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsNavigationInteractor
    val param4 = targetScope.getInstance(com.garvolor.common.lifecycle.IDomainActivityTracker::class.java) as com.garvolor.common.lifecycle.IDomainActivityTracker
    return PermissionsInteractor(param1, param2, param3, param4)
  }

  /**
   * Dependencies are resolved from whichever scope asked for the interactor, not from a parent or
   * named scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
