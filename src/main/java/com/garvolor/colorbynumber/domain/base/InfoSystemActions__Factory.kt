/*
 * Toothpick factory that builds InfoSystemActions by resolving its five constructor dependencies
 * from the scope it is given.
 */
package com.garvolor.colorbynumber.domain.base

import toothpick.Factory
import toothpick.Scope

public class InfoSystemActions__Factory : Factory<com.garvolor.colorbynumber.domain.base.InfoSystemActions> {
  public override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.base.InfoSystemActions {
    // getTargetScope returns the scope unchanged, so every dependency must be bound in the
    // requesting scope or in a scope that scope can reach.
    val param1 = getTargetScope(scope)
    // Dependencies are resolved in constructor order: router, analytics, dispatchers, application
    // scope and info-system interactor.
    return com.garvolor.colorbynumber.domain.base.InfoSystemActions(param1.getInstance(com.garvolor.colorbynumber.domain.base.IOpenLinkRouter::class.java), param1.getInstance(com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor::class.java), param1.getInstance(com.garvolor.common.coroutines.IDispatchers::class.java), param1.getInstance(com.garvolor.common.coroutines.IApplicationScope::class.java), param1.getInstance(com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor::class.java))
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation flags return false, so the instance is not kept as a singleton or tied to
   * a scope.
   */
  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
