/*
 * Builds an AutoShowPopupInteractor for Toothpick from the UI-block, tutorial-likes, info-system
 * popup-trigger and router dependencies in the requested scope, resolved eagerly in constructor
 * order.
 */
package com.garvolor.colorbynumber.domain.interactor

import toothpick.Factory
import toothpick.Scope

public class AutoShowPopupInteractor__Factory : Factory<AutoShowPopupInteractor> {
  public override fun createInstance(scope: Scope): AutoShowPopupInteractor {
    val targetScope = getTargetScope(scope)
    // Arguments are passed by position and must keep the constructor's order. With every
    // annotation flag below false, Toothpick treats the interactor as unscoped and non-singleton.
    return AutoShowPopupInteractor(targetScope.getInstance(IBlockUiInteractor::class.java) as
        IBlockUiInteractor,
        targetScope.getInstance(ITutorialLikesInteractor::class.java) as ITutorialLikesInteractor,
        targetScope.getInstance(IInfoSystemPopupTriggerDomainInteractor::class.java) as
        IInfoSystemPopupTriggerDomainInteractor,
        targetScope.getInstance(IAutoShowPopupRouter::class.java) as IAutoShowPopupRouter)
  }

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope
}
