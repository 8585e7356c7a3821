/*
 * Toothpick factory that builds RateUsCommunicatorInteractor through its no-argument constructor,
 * so it reads nothing from the scope. Every annotation query answers false, so no singleton or
 * scope handling is requested.
 */
package com.garvolor.colorbynumber.domain.interactor

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class RateUsCommunicatorInteractor__Factory : Factory<RateUsCommunicatorInteractor> {
  public override fun createInstance(scope: Scope): RateUsCommunicatorInteractor = RateUsCommunicatorInteractor(
      )

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  /**
   * There is no scope annotation, so the caller's scope is used as it is.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
