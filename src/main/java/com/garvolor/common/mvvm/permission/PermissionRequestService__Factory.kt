/*
 * Builds a PermissionRequestService for the Toothpick dependency-injection library by resolving
 * its three collaborators from the scope it is given. These are an activity lifecycle service, a
 * permission result provider and a coroutine scope. Every annotation query answers false, so the
 * factory never redirects to another scope. Each createInstance call resolves the dependencies and
 * constructs a new service from them.
 */
package com.garvolor.common.mvvm.permission

import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService

import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionResultProvider

import toothpick.Factory
import toothpick.Scope

import com.garvolor.common.coroutines.ICoroutineScope

public class PermissionRequestService__Factory : Factory<PermissionRequestService> {
  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override
      /**
       * Returns the caller's scope unchanged, so dependencies come from whatever scope requested
       * the service.
       */
      fun getTargetScope(scope: Scope): Scope = scope

  public override
      fun createInstance(scope: Scope): PermissionRequestService {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IActivityLifecycleService::class.java) as IActivityLifecycleService
    val param2 = targetScope.getInstance(IPermissionResultProvider::class.java) as IPermissionResultProvider
    val param3 = targetScope.getInstance(ICoroutineScope::class.java) as ICoroutineScope
    // Named arguments tie each resolved object to its constructor slot; the activity lifecycle
    // service is passed as activityTracker.
    return PermissionRequestService(
        activityTracker = param1,
        permissionResultProvider = param2,
        coroutineScope = param3
    )
  }
}
