/*
 * Builds the game start popup's interactor for Toothpick. createInstance resolves twenty-six
 * dependencies from the requesting scope in a fixed order, from dispatchers and screen state
 * through ads, repositories, clocks and audio, and hands them positionally to the constructor. Any
 * dependency that cannot be resolved stops creation before the constructor runs, and earlier
 * lookups may already have built their own instances. With every annotation flag false, the class
 * stays unscoped, so each request builds a new interactor with its own fresh lookups.
 */
package com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx

import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.domain.interactor.IBoostersInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameStartTrackerInteractor
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.IKeepScreenOnInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.audio_ads.IAudioAdInteractor
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameStartPopupLibgdxBinding
import com.garvolor.colorbynumber.domain.interactor.image.ImageInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.manager.IScreenTracker
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.time.ISystemClockProvider
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi

import toothpick.Factory
import toothpick.Scope

class GameStartPopupLibgdxFragmentInteractor__Factory : Factory<com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.GameStartPopupLibgdxFragmentInteractor> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.GameStartPopupLibgdxFragmentInteractor {
    // getTargetScope returns the scope unchanged, so lookups start in the requesting scope and
    // fall back to its parents.
    val targetScope = getTargetScope(scope)
    val param1: IDispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    // As in the game scope factory, State resolves by raw class and the generic cast is unchecked,
    // so the scope must bind the popup's own State.
    val param2: com.garvolor.common.mvvm.base.interactor.State<IGameStartPopupLibgdxFragmentState> = targetScope.getInstance(com.garvolor.common.mvvm.base.interactor.State::class.java) as com.garvolor.common.mvvm.base.interactor.State<IGameStartPopupLibgdxFragmentState>
    val param3: IGameStartPopupLibgdxFragmentRouter = targetScope.getInstance(IGameStartPopupLibgdxFragmentRouter::class.java) as IGameStartPopupLibgdxFragmentRouter
    val param4: IFragmentInteractorParams = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
    // The interactor receives this application scope in addition to the coroutine scope carried by
    // the fragment params.
    val param5: IApplicationScope = targetScope.getInstance(IApplicationScope::class.java) as IApplicationScope
    val param6: IFragmentLifecycle = targetScope.getInstance(IFragmentLifecycle::class.java) as IFragmentLifecycle
    val param7: IGameStartPopupLibgdxFragmentAnalyticsInteractor = targetScope.getInstance(IGameStartPopupLibgdxFragmentAnalyticsInteractor::class.java) as IGameStartPopupLibgdxFragmentAnalyticsInteractor
    // IGameDataInitializer, like the router, state and analytics interactor types, comes from this
    // package, so it needs no import.
    val param8: IGameDataInitializer = targetScope.getInstance(IGameDataInitializer::class.java) as IGameDataInitializer
    val param9: IInterstitialInteractor = targetScope.getInstance(IInterstitialInteractor::class.java) as IInterstitialInteractor
    val param10: IPopupInteractor = targetScope.getInstance(IPopupInteractor::class.java) as IPopupInteractor
    val param11: IRemoteConfigRepository = targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository
    val param12: IAnalyticsInteractor = targetScope.getInstance(IAnalyticsInteractor::class.java) as IAnalyticsInteractor
    val param13: IImageRepository = targetScope.getInstance(IImageRepository::class.java) as IImageRepository
    val param14: ISettingsRepository = targetScope.getInstance(ISettingsRepository::class.java) as ISettingsRepository
    // ImageInteractor is requested by its concrete class rather than an interface, so Toothpick
    // builds it through that class's own factory unless the scope binds it.
    val param15: ImageInteractor = targetScope.getInstance(ImageInteractor::class.java) as ImageInteractor
    val param16: IBoostersInteractor = targetScope.getInstance(IBoostersInteractor::class.java) as IBoostersInteractor
    val param17: IAppSettingsInteractor = targetScope.getInstance(IAppSettingsInteractor::class.java) as IAppSettingsInteractor
    val param18: IGameStartTrackerInteractor = targetScope.getInstance(IGameStartTrackerInteractor::class.java) as IGameStartTrackerInteractor
    val param19: IScreenTracker = targetScope.getInstance(IScreenTracker::class.java) as IScreenTracker
    val param20: IKeepScreenOnInteractor = targetScope.getInstance(IKeepScreenOnInteractor::class.java) as IKeepScreenOnInteractor
    val param21: IStatisticsRepository = targetScope.getInstance(IStatisticsRepository::class.java) as IStatisticsRepository
    val param22: ICoreAppStateApi = targetScope.getInstance(ICoreAppStateApi::class.java) as ICoreAppStateApi
    val param23: IDateTimeProvider = targetScope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider
    val param24: ISystemClockProvider = targetScope.getInstance(ISystemClockProvider::class.java) as ISystemClockProvider
    val param25: IAudioInteractor = targetScope.getInstance(IAudioInteractor::class.java) as IAudioInteractor
    val param26: IAudioAdInteractor = targetScope.getInstance(IAudioAdInteractor::class.java) as IAudioAdInteractor
    // Arguments follow the resolution order param1 to param26, matching the constructor's
    // positions; a new dependency needs both a lookup here and a slot in the same place.
    return com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.GameStartPopupLibgdxFragmentInteractor(param1,
        param2,
        param3,
        param4,
        param5,
        param6,
        param7,
        param8,
        param9,
        param10,
        param11,
        param12,
        param13,
        param14,
        param15,
        param16,
        param17,
        param18,
        param19,
        param20,
        param21,
        param22,
        param23,
        param24,
        param25,
        param26
    )
  }

  /**
   * Returning the given scope means no annotation redirects resolution to a parent or root scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * False releasable flags mean Toothpick's scope release has no cached instance of this class to
   * drop.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Without a provides-singleton flag, any provider Toothpick hands out for this class also builds
   * a new instance per get.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * No scope annotation means Toothpick does not pin instances to a particular scope; the class is
   * built in whichever scope asks.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * Returning false here, together with the scope flag, is what keeps every injection creating a
   * fresh interactor rather than sharing one.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
