/*
 * Toothpick factory for PermissionResultService, which needs no dependencies. Every annotation
 * query answers false, and the scope argument is not used to build it.
 */
package com.garvolor.common.mvvm.permission

import toothpick.Factory
import toothpick.Scope

public class PermissionResultService__Factory : Factory<PermissionResultService> {
  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override
      fun getTargetScope(scope: Scope): Scope = scope

  public override
      fun createInstance(scope: Scope): PermissionResultService {
    // Each call makes a new instance. Anything that must share one result flow has to get the same
    // instance from the scope.
    return PermissionResultService()
  }
}
