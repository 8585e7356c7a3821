/*
 * Toothpick factory that builds a VTimer, which has no dependencies. getTargetScope returns the
 * given scope unchanged, and every annotation check returns false, so nothing marks the instance
 * as scoped or singleton.
 */
package com.garvolor.libgdx

import toothpick.Factory
import toothpick.Scope

public class VTimer__Factory : Factory<VTimer> {

  public override fun createInstance(scope: Scope): VTimer = VTimer()

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false
}
