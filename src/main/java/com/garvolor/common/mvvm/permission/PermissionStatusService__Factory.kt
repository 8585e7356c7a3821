/*
 * Toothpick factory that builds a PermissionStatusService from the Android Context bound in the
 * given scope. Every annotation query answers false, so the scope passed in is used directly.
 */
package com.garvolor.common.mvvm.permission

import android.content.Context

import toothpick.Factory
import toothpick.Scope

public class PermissionStatusService__Factory : Factory<PermissionStatusService> {
  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override
      fun getTargetScope(scope: Scope): Scope = scope

  public override fun createInstance(scope: Scope): PermissionStatusService {
    val targetScope = getTargetScope(scope)
    // The service calls checkSelfPermission with this Context.
    val param1 = targetScope.getInstance(Context::class.java) as Context
    return PermissionStatusService(context = param1)
  }
}
