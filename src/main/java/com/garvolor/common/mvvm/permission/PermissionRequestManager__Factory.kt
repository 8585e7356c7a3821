/*
 * Toothpick factory that builds a PermissionRequestManager by resolving its five constructor
 * dependencies from the scope it is given. Every annotation query returns false, so the factory
 * asks for no scope, singleton or releasable handling.
 */
package com.garvolor.common.mvvm.permission

import com.garvolor.common.mvvm.api.PermissionDomainApi.INavigationDependency
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionStatusManager
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.lifecycle.IDomainActivityTracker
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionRequestService
import toothpick.Factory
import toothpick.Scope

class PermissionRequestManager__Factory : Factory<PermissionRequestManager> {
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): PermissionRequestManager {
    val targetScope = getTargetScope(scope)
    // Arguments must follow the constructor order: status manager, navigation, activity tracker,
    // request service, coroutine scope.
    return com.garvolor.common.mvvm.permission.PermissionRequestManager(targetScope.getInstance(IPermissionStatusManager::class.java) as IPermissionStatusManager,targetScope.getInstance(INavigationDependency::class.java) as INavigationDependency,targetScope.getInstance(IDomainActivityTracker::class.java) as IDomainActivityTracker,targetScope.getInstance(IPermissionRequestService::class.java) as IPermissionRequestService,targetScope.getInstance(ICoroutineScope::class.java) as ICoroutineScope)
  }

  override fun getTargetScope(scope: Scope): Scope {
    // Dependencies are looked up in the scope passed in, not in any other target scope.
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
