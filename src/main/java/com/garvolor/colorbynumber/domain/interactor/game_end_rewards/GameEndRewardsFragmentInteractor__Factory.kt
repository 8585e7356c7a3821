/*
 * Builds GameEndRewardsFragmentInteractor for the Toothpick injector: createInstance resolves the
 * thirteen constructor dependencies from the incoming scope and hands them to the constructor,
 * while the flag methods report that the class carries no scope, singleton or releasable
 * annotation.
 */
package com.garvolor.colorbynumber.domain.interactor.game_end_rewards

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IRewardedVideoInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApi
import toothpick.Factory
import toothpick.Scope

class GameEndRewardsFragmentInteractor__Factory : Factory<GameEndRewardsFragmentInteractor> {

  /**
   * Arguments are passed by position, so param2 through param14 must stay in the constructor's
   * parameter order, and every lookup goes to the one scope that getTargetScope returns.
   */
  override fun createInstance(scope: Scope): GameEndRewardsFragmentInteractor {
    val param1 = getTargetScope(scope)
    // State is looked up by its raw class, so the cast to State<IGameEndRewardsFragmentState> is
    // unchecked: the type argument is erased, and a State holding another type would not fail here
    // but only when its value is first used.
    val param2 = param1.getInstance(State::class.java) as State<IGameEndRewardsFragmentState>
    val param3 = param1.getInstance(IGameEndRewardsFragmentRouter::class.java) as IGameEndRewardsFragmentRouter
    val param4 = param1.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
    val param5 = param1.getInstance(IDispatchers::class.java) as IDispatchers
    val param6 = param1.getInstance(IFragmentLifecycle::class.java) as IFragmentLifecycle
    val param7 = param1.getInstance(IFragmentNavigationLifecycle::class.java) as IFragmentNavigationLifecycle
    val param8 = param1.getInstance(IGameEndRewardsFragmentAnalyticsInteractor::class.java) as IGameEndRewardsFragmentAnalyticsInteractor
    val param9 = param1.getInstance(IRewardedVideoInteractor::class.java) as IRewardedVideoInteractor
    val param10 = param1.getInstance(IInventoryInteractor::class.java) as IInventoryInteractor
    val param11 = param1.getInstance(IAudioInteractor::class.java) as IAudioInteractor
    val param12 = param1.getInstance(IPopupInteractor::class.java) as IPopupInteractor
    val param13 = param1.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository
    val param14 = param1.getInstance(ICoreGameApi::class.java) as ICoreGameApi
    return GameEndRewardsFragmentInteractor(param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14)
  }

  /**
   * Returns the caller's scope unchanged, so the dependencies come from whatever scope requests
   * the interactor rather than from a parent or named scope.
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
   * All five flags are false, so Toothpick treats the binding as unscoped and builds a new
   * interactor on every request instead of caching one.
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
