/*
 * Builds a GameEndFragmentInteractor for the Toothpick injector by pulling each of its 23
 * constructor dependencies out of a scope and passing them in positionally. createInstance first
 * asks getTargetScope which scope to use, then resolves every dependency through getInstance in
 * the constructor's parameter order, so the two must stay aligned. The boolean overrides all
 * return false, reporting that the class carries no scope, singleton or releasable annotations, so
 * Toothpick does not tie the built instance to a scope.
 */
package com.garvolor.colorbynumber.domain.interactor.gameend

import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IBackToGalleryScrollInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.IRateUsInteractor
import com.garvolor.colorbynumber.domain.interactor.ImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.repository.IGamePlayDataRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.IStatsAnalyticsRepository
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import toothpick.Factory
import toothpick.Scope

class GameEndFragmentInteractor__Factory : Factory<GameEndFragmentInteractor> {

  /**
   * All dependencies are looked up before the constructor is called, so if the scope cannot supply
   * any one of them, the call throws and no interactor is created.
   */
  override fun createInstance(scope: Scope): GameEndFragmentInteractor {
    // Since getTargetScope returns its argument, every lookup below uses the scope that
    // createInstance was given.
    val param1 = getTargetScope(scope)
    var param2:IApplicationScope = param1.getInstance(IApplicationScope::class.java) as IApplicationScope
    // Generic type arguments are erased, so the lookup is keyed by the raw State class and the
    // cast to State<IGameEndFragmentState> cannot check the type argument; the scope must bind
    // State to one holding the game-end fragment state, or a mismatch only surfaces later where
    // the state is read.
    var param3:State<IGameEndFragmentState> = param1.getInstance(State::class.java) as State<IGameEndFragmentState>
    var param4:IGameEndFragmentRouter = param1.getInstance(IGameEndFragmentRouter::class.java) as IGameEndFragmentRouter
    var param5:IFragmentLifecycle = param1.getInstance(IFragmentLifecycle::class.java) as IFragmentLifecycle
    var param6:IFragmentNavigationLifecycle = param1.getInstance(IFragmentNavigationLifecycle::class.java) as IFragmentNavigationLifecycle
    var param7:IGameEndFragmentAnalyticsInteractor = param1.getInstance(IGameEndFragmentAnalyticsInteractor::class.java) as IGameEndFragmentAnalyticsInteractor
    var param8:IImageRepository = param1.getInstance(IImageRepository::class.java) as IImageRepository
    var param9:IAnalyticsInteractor = param1.getInstance(IAnalyticsInteractor::class.java) as IAnalyticsInteractor
    var param10:IRateUsInteractor = param1.getInstance(IRateUsInteractor::class.java) as IRateUsInteractor
    var param11:IFragmentInteractorParams = param1.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
    var param12:IStatsAnalyticsRepository = param1.getInstance(IStatsAnalyticsRepository::class.java) as IStatsAnalyticsRepository
    var param13:IGamePlayDataRepository = param1.getInstance(IGamePlayDataRepository::class.java) as IGamePlayDataRepository
    var param14:IDateTimeProvider = param1.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider
    var param15:IInterstitialInteractor = param1.getInstance(IInterstitialInteractor::class.java) as IInterstitialInteractor
    var param16:IGameDataProviderDomain = param1.getInstance(IGameDataProviderDomain::class.java) as IGameDataProviderDomain
    var param17:IImageLongTapMenuInteractor = param1.getInstance(IImageLongTapMenuInteractor::class.java) as IImageLongTapMenuInteractor
    var param18:ImageClickInteractor = param1.getInstance(ImageClickInteractor::class.java) as ImageClickInteractor
    var param19:SingleJobCoroutineLauncher = param1.getInstance(SingleJobCoroutineLauncher::class.java) as SingleJobCoroutineLauncher
    var param20:IRemoteConfigRepository = param1.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository
    var param21:IBackToGalleryScrollInteractor = param1.getInstance(IBackToGalleryScrollInteractor::class.java) as IBackToGalleryScrollInteractor
    var param22:IDispatchers = param1.getInstance(IDispatchers::class.java) as IDispatchers
    var param23:IDeviceInfoTracker = param1.getInstance(IDeviceInfoTracker::class.java) as IDeviceInfoTracker
    var param24:IGalleryInteractor = param1.getInstance(IGalleryInteractor::class.java) as IGalleryInteractor
    // Arguments are positional, with param2 through param24 following the interactor's constructor
    // order, so adding, removing or reordering a constructor parameter needs the same change to
    // the getInstance calls above.
    return GameEndFragmentInteractor(param2, param3, param4, param5, param6,
        param7, param8, param9, param10, param11, param12, param13, param14,
        param15, param16, param17, param18, param19, param20, param21, param22,
        param23, param24)
  }

  /**
   * With no scope annotation to honour, the instance is built in whatever scope requested it
   * rather than in a named ancestor scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * These flags tell Toothpick how to cache the result; with all of them false, nothing is kept as
   * a singleton or releasable, so each request builds a new interactor.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
