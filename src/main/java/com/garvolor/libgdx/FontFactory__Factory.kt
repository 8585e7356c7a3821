/*
 * Toothpick factory that builds a FontFactory from the Context found in the scope that requests
 * it. getTargetScope returns that scope unchanged, and every annotation check returns false, so
 * nothing marks the instance as scoped, singleton or releasable.
 */
package com.garvolor.libgdx

import android.content.Context
import toothpick.Factory
import toothpick.Scope

public class FontFactory__Factory : Factory<FontFactory> {

  public override fun createInstance(scope: Scope): FontFactory {
    val param1 = getTargetScope(scope).getInstance(Context::class.java) as Context
    return FontFactory(param1)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false
}
