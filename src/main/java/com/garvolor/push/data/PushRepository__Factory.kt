/*
 * Builds a PushRepository for Toothpick from the Context bound in the requesting scope; every
 * annotation check answers false, so no singleton, scope or releasable behaviour is declared for
 * it.
 */
package com.garvolor.push.data

import android.content.Context
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory that builds PushRepository from the Context of the requesting scope.
 */
public class PushRepository__Factory : Factory<PushRepository> {
  override public fun createInstance(scope: Scope): PushRepository =
      PushRepository(getTargetScope(scope).getInstance(Context::class.java))

  /**
   * Returns the requesting scope itself, so createInstance looks up the Context there.
   */
  override public fun getTargetScope(scope: Scope): Scope = scope

  override public fun hasProvidesReleasableAnnotation(): Boolean = false

  override public fun hasProvidesSingletonAnnotation(): Boolean = false

  override public fun hasReleasableAnnotation(): Boolean = false

  override public fun hasScopeAnnotation(): Boolean = false

  override public fun hasSingletonAnnotation(): Boolean = false
}
