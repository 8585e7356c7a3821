/*
 * Toothpick factory that builds PopupActionInteractor. It takes the four constructor dependencies
 * from the scope it is given, in constructor order. Every annotation query answers false, so the
 * factory requests no singleton, scoping or releasable handling for the instances it creates.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import toothpick.Factory
import toothpick.Scope
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.vbplugin.domain.core.apis.ICoreRateUsApi
import com.garvolor.colorbynumber.domain.interactor.IPopupRouter

class PopupActionInteractor__Factory : Factory<PopupActionInteractor> {
  override fun createInstance(scope: Scope): PopupActionInteractor {
    // getTargetScope returns the scope unchanged, so lookups use the caller's scope.
    val targetScope = getTargetScope(scope)
    // Each getInstance result is cast to its interface type.
    @Suppress("UNCHECKED_CAST")
    return PopupActionInteractor(
        targetScope.getInstance(IParcelizeRepository::class.java) as IParcelizeRepository,
        targetScope.getInstance(IPopupRouter::class.java) as IPopupRouter,
        targetScope.getInstance(IApplicationScope::class.java) as IApplicationScope,
        targetScope.getInstance(ICoreRateUsApi::class.java) as ICoreRateUsApi,
    ) 
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The five annotation queries below all report none.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
