/*
 * Builds GamePausePopupFragmentInteractor for Toothpick by resolving each constructor dependency
 * from the scope it is given and passing them in constructor order. The annotation flag methods
 * all return false and getTargetScope returns its argument unchanged. As a result, every lookup
 * happens in the caller's scope and the factory declares no scope, singleton or releasable
 * behavior. The lookups cover the popup's own state holder, router and analytics interactor, plus
 * shared repositories, interactors, coroutine dispatchers and a date-time provider.
 */
package com.garvolor.colorbynumber.domain.interactor.game_pause_popup

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.IPausePopupContentInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IVibrationInteractor
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.ISettingsAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope

internal class GamePausePopupFragmentInteractor__Factory : Factory<GamePausePopupFragmentInteractor> {
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  /**
   * Because the incoming scope is returned as it is, every getInstance call below resolves against
   * that scope and, through Toothpick's lookup, its parent scopes.
   */
  override fun getTargetScope(scope: Scope) = scope
  /**
   * The lookups run from top to bottom in a fixed order. If several bindings are missing, the
   * first missing one in this list is the one that stops creation.
   */
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.interactor.game_pause_popup.GamePausePopupFragmentInteractor {
    // All 26 dependencies are resolved before construction. One missing binding aborts creation
    // with no interactor built.
    val targetScope = getTargetScope(scope)
    // State is requested by its raw class, so the binding cannot tell State holders of different
    // type arguments apart. The cast to State<IGamePausePopupFragmentState> is unchecked, and the
    // scope must bind State to this popup's state holder, or a mismatch shows up only later, when
    // a state value is used.
    val param1 = targetScope.getInstance(State::class.java) as com.garvolor.common.mvvm.base.interactor.State<IGamePausePopupFragmentState>
    // Each lookup asks for an interface class, so the scope needs a binding from that interface to
    // an implementation. The cast that follows only narrows getInstance's untyped result to that
    // interface.
    val param2 = targetScope.getInstance(IGamePausePopupFragmentRouter::class.java) as IGamePausePopupFragmentRouter
    val param3 = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
    val param4 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val param5 = targetScope.getInstance(IFragmentLifecycle::class.java) as IFragmentLifecycle
    val param6 = targetScope.getInstance(IFragmentNavigationLifecycle::class.java) as IFragmentNavigationLifecycle
    // This is the interface that GamePausePopupFragmentAnalyticsInteractor implements, so the
    // popup's opening, closing and recommendation events reach the analytics layer through this
    // dependency.
    val param7 = targetScope.getInstance(IGamePausePopupFragmentAnalyticsInteractor::class.java) as IGamePausePopupFragmentAnalyticsInteractor
    val param8 = targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository
    val param9 = targetScope.getInstance(IImageRepository::class.java) as IImageRepository
    val param10 = targetScope.getInstance(IAudioInteractor::class.java) as IAudioInteractor
    val param11 = targetScope.getInstance(IVibrationInteractor::class.java) as IVibrationInteractor
    val param12 = targetScope.getInstance(ISettingsRepository::class.java) as ISettingsRepository
    val param13 = targetScope.getInstance(IInterstitialInteractor::class.java) as IInterstitialInteractor
    val param14 = targetScope.getInstance(IPausePopupContentInteractor::class.java) as IPausePopupContentInteractor
    val param15 = targetScope.getInstance(IGalleryInteractor::class.java) as IGalleryInteractor
    val param17 = targetScope.getInstance(IUserBenefitsInteractor::class.java) as IUserBenefitsInteractor
    val param18 = targetScope.getInstance(IPremiumPopupManager::class.java) as IPremiumPopupManager
    val param19 = targetScope.getInstance(IUnlockImageRewardedPopupManager::class.java) as IUnlockImageRewardedPopupManager
    val param20 = targetScope.getInstance(IParcelizeRepository::class.java) as IParcelizeRepository
    val param21 = targetScope.getInstance(IGameAnalyticsInteractor::class.java) as IGameAnalyticsInteractor
    val param22 = targetScope.getInstance(IDeviceService::class.java) as IDeviceService
    val param23 = targetScope.getInstance(IPopupInteractor::class.java) as IPopupInteractor
    val param24 = targetScope.getInstance(ISettingsAnalyticsInteractor::class.java) as ISettingsAnalyticsInteractor
    val param25 = targetScope.getInstance(IInventoryInteractor::class.java) as IInventoryInteractor
    val param26 = targetScope.getInstance(IImageLongTapMenuInteractor::class.java) as IImageLongTapMenuInteractor
    // The date-time provider is the last lookup, and it also has to remain the last argument,
    // matching the constructor's final parameter.
    val param27 = targetScope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider
    // Arguments are passed by position, so param1 to param27 (no param16) must follow the constructor's
    // parameter order. Adding or reordering a constructor parameter needs a matching lookup here,
    // in the same position.
    return GamePausePopupFragmentInteractor(
      param1,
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
      param17,
      param18,
      param19,
      param20,
      param21,
      param22,
      param23,
      param24,
      param25,
      param26,
      param27
    )
  }
}
