/*
 * Toothpick factory that builds DeepLinksInteractor by fetching its four constructor dependencies
 * from the given scope and casting each one to its declared type.
 */
package com.garvolor.colorbynumber.domain

import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.DeepLinkHandler
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import toothpick.Factory
import toothpick.Scope

class DeepLinksInteractor__Factory : Factory<DeepLinksInteractor> {
  override fun createInstance(scope: Scope): DeepLinksInteractor {
    // The parameter is replaced by the target scope, which getTargetScope returns unchanged, so
    // dependencies come from the requesting scope.
    @Suppress("NAME_SHADOWING")
    val scope = getTargetScope(scope)
    return DeepLinksInteractor(
      scope.getInstance(ICoroutineScope::class.java) as ICoroutineScope,
      scope.getInstance(IDispatchers::class.java) as IDispatchers,
      scope.getInstance(DeepLinkHandler::class.java) as DeepLinkHandler,
      scope.getInstance(IAnalyticsInteractor::class.java) as IAnalyticsInteractor,
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * This and the other annotation flags return false, reporting no singleton, scope or releasable
   * annotation for this class.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
