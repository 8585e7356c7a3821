/*
 * Toothpick factory that builds a PermissionStatusManager. It resolves the status service from the
 * given scope and passes it to the constructor. Every annotation query answers false, so the
 * resolving scope is used as is.
 */
package com.garvolor.common.mvvm.permission

import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionStatusService

import toothpick.Factory
import toothpick.Scope

public class PermissionStatusManager__Factory : Factory<PermissionStatusManager> {
  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override
      /**
       * No redirection to a parent or named scope happens.
       */
      fun getTargetScope(scope: Scope): Scope = scope

  public override
      fun createInstance(scope: Scope): PermissionStatusManager {
    val targetScope = getTargetScope(scope)
    // The manager gets whatever IPermissionStatusService binding this scope provides.
    val param1 = targetScope.getInstance(IPermissionStatusService::class.java) as IPermissionStatusService
    return PermissionStatusManager(permissionStatusService = param1)
  }
}
