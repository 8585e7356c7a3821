/*
 * Toothpick factory for RateUsInteractor. It resolves the core rate-us API and the app info
 * tracker from the target scope and passes them to the constructor in that order. All annotation
 * checks return false, so no scoping or singleton handling is requested.
 */
package com.garvolor.colorbynumber.domain.interactor

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class RateUsInteractor__Factory : Factory<RateUsInteractor> {
  @Suppress("UNCHECKED_CAST")
  public override fun createInstance(scope: Scope): RateUsInteractor {
    val targetScope = getTargetScope(scope)
    // Each getInstance result is cast back to the same interface it was requested by.
    val param1 = targetScope.getInstance(com.garvolor.vbplugin.domain.core.apis.ICoreRateUsApi::class.java) as com.garvolor.vbplugin.domain.core.apis.ICoreRateUsApi
    val param2 = targetScope.getInstance(com.garvolor.common.platform.IAppInfoTracker::class.java) as com.garvolor.common.platform.IAppInfoTracker
    return RateUsInteractor(param1, param2)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
