/*
 * Builds the game scope's main interactor for Toothpick by resolving its seven dependencies one by
 * one from the requesting scope and passing them positionally to the constructor. Resolution runs
 * in order, so a dependency that cannot be resolved stops creation before the constructor runs.
 * All annotation flags are false, which leaves the class unscoped, so each injection request gets
 * a new instance.
 */
package com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.common.coroutines.IDispatchers

import toothpick.Factory
import toothpick.Scope

class SeldaZoLibgdxFragmentInteractor__Factory : Factory<com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.SeldaZoLibgdxFragmentInteractor> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.SeldaZoLibgdxFragmentInteractor {
    val targetScope = getTargetScope(scope)
    // Dispatchers come first; the interactor launches its opening route on their main immediate
    // dispatcher.
    val param1: IDispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    // State is looked up by its raw class, so the scope may bind only one State. The cast to
    // State<ISeldaZoLibgdxFragmentState> is unchecked, and a State of another type fails only
    // when its model is read.
    val param2: com.garvolor.common.mvvm.base.interactor.State<ISeldaZoLibgdxFragmentState> = targetScope.getInstance(com.garvolor.common.mvvm.base.interactor.State::class.java) as com.garvolor.common.mvvm.base.interactor.State<ISeldaZoLibgdxFragmentState>
    val param3: ISeldaZoLibgdxFragmentRouter = targetScope.getInstance(ISeldaZoLibgdxFragmentRouter::class.java) as ISeldaZoLibgdxFragmentRouter
    // These params supply the coroutine scope that the interactor's route launch runs in.
    val param4: IFragmentInteractorParams = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
    val param5: IFragmentLifecycle = targetScope.getInstance(IFragmentLifecycle::class.java) as IFragmentLifecycle
    val param6: ISeldaZoLibgdxFragmentAnalyticsInteractor = targetScope.getInstance(ISeldaZoLibgdxFragmentAnalyticsInteractor::class.java) as ISeldaZoLibgdxFragmentAnalyticsInteractor
    // The game data provider is what the interactor loads before it opens the game scene.
    val param7: IGameDataProviderDomain = targetScope.getInstance(IGameDataProviderDomain::class.java) as IGameDataProviderDomain
    return com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.SeldaZoLibgdxFragmentInteractor(param1,
        param2,
        param3,
        param4,
        param5,
        param6,
        param7
    )
  }

  /**
   * Returning the given scope means dependencies come from the scope that requested the interactor
   * rather than a fixed parent.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
