/*
 * Builds GetHintsInteractor for the Toothpick injector: createInstance resolves the fourteen
 * constructor dependencies from the incoming scope and passes them to the constructor, while the
 * flag methods report that the class carries no scope, singleton or releasable annotation.
 */
package com.garvolor.colorbynumber.domain.interactor.game_libgdx

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IRewardedVideoInteractor
import com.garvolor.colorbynumber.domain.interactor.audio_ads.IAudioAdInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentState
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import toothpick.Factory
import toothpick.Scope

class GetHintsInteractor__Factory : Factory<GetHintsInteractor> {

  /**
   * The constructor call is positional, so param2 through param15 must match the constructor's
   * parameter order, and a reordered constructor needs the same reordering here.
   */
  override fun createInstance(scope: Scope): GetHintsInteractor {
    val param1 = getTargetScope(scope)
    // Looked up by the raw State class, so the cast to State<IGameSceneLibgdxFragmentState> is
    // unchecked; because of type erasure, a mismatched state type would only fail when the
    // interactor first reads it.
    val param2 = param1.getInstance(State::class.java) as State<IGameSceneLibgdxFragmentState>
    val param3 = param1.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
    val param4 = param1.getInstance(IGameSceneLibgdxFragmentRouter::class.java) as IGameSceneLibgdxFragmentRouter
    val param5 = param1.getInstance(IUserBenefitsInteractor::class.java) as IUserBenefitsInteractor
    val param6 = param1.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository
    val param7 = param1.getInstance(IRewardedVideoInteractor::class.java) as IRewardedVideoInteractor
    val param8 = param1.getInstance(IDispatchers::class.java) as IDispatchers
    val param9 = param1.getInstance(IApplicationScope::class.java) as IApplicationScope
    val param10 = param1.getInstance(IInventoryInteractor::class.java) as IInventoryInteractor
    val param11 = param1.getInstance(ICoreNetworkApi::class.java) as ICoreNetworkApi
    val param12 = param1.getInstance(IPopupInteractor::class.java) as IPopupInteractor
    val param13 = param1.getInstance(SingleJobCoroutineLauncher::class.java) as SingleJobCoroutineLauncher
    val param14 = param1.getInstance(IAudioAdInteractor::class.java) as IAudioAdInteractor
    val param15 = param1.getInstance(ICoreGameApi::class.java) as ICoreGameApi
    return GetHintsInteractor(param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15)
  }

  /**
   * Returns the incoming scope, so every dependency comes from the same scope that asks for the
   * interactor and no ancestor scope is chosen.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * With every flag false, Toothpick caches nothing for this binding, so each request creates a
   * fresh GetHintsInteractor with its own hint state flows that start at DISABLED.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
