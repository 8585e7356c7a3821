/*
 * A Toothpick factory that builds UnlockImageRewardedPopupManager by resolving each of its nine
 * constructor dependencies from the scope it is given. It reports none of the scope, singleton or
 * releasable annotations.
 */
package com.garvolor.colorbynumber.utils

import toothpick.Factory
import toothpick.Scope

class UnlockImageRewardedPopupManager__Factory : Factory<com.garvolor.colorbynumber.utils.UnlockImageRewardedPopupManager> {
  /**
   * Returns the scope it was given unchanged, so every dependency is looked up from the caller's
   * scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.utils.UnlockImageRewardedPopupManager {
    val targetScope = getTargetScope(scope)
    // The lookups are positional and must follow the constructor's parameter order exactly;
    // adding, removing or reordering a constructor parameter requires the same change here. Each
    // result is cast to its declared type.
    return com.garvolor.colorbynumber.utils.UnlockImageRewardedPopupManager(
      targetScope.getInstance(com.garvolor.colorbynumber.utils.IUnlockImageRewardedPopupRouter::class.java) as com.garvolor.colorbynumber.utils.IUnlockImageRewardedPopupRouter,
      targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.IRewardedVideoInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.IRewardedVideoInteractor,
      targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.IPopupInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.IPopupInteractor,
      targetScope.getInstance(com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository::class.java) as com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository,
      targetScope.getInstance(com.garvolor.colorbynumber.utils.RectManager::class.java) as com.garvolor.colorbynumber.utils.RectManager,
      targetScope.getInstance(com.garvolor.common.coroutines.IDispatchers::class.java) as com.garvolor.common.coroutines.IDispatchers,
      targetScope.getInstance(com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams::class.java) as com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams,
      targetScope.getInstance(com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi::class.java) as com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi,
      targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.IGameStartTrackerInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.IGameStartTrackerInteractor
    )
  }

  /**
   * All five flags are false, telling Toothpick the class carries none of these annotations, so it
   * is not bound to a particular scope or kept as a singleton.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
