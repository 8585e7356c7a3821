/*
 * Builds a SettingsFragmentInteractor for the Toothpick dependency injection library by pulling
 * twenty-eight dependencies out of a scope and passing them to its constructor. Toothpick first
 * asks the factory for its scoping rules. The target scope is the one passed in, and every
 * annotation flag reports false, so no instance is cached and each request makes a new interactor.
 * createInstance then asks that scope for each dependency in turn, so all twenty-eight types need
 * a binding reachable from the requesting scope before the interactor can be built.
 */
package com.garvolor.colorbynumber.domain.interactor.settings

import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.colorbynumber.domain.interactor.billing.IBillingInteractor
import com.garvolor.vbplugin.domain.core.apis.ICoreAppApi
import com.garvolor.vbplugin.domain.core.apis.ICoreExternalApi
import com.garvolor.vbplugin.domain.core.apis.ICoreGDPRApi
import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApi
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.common.platform.IAppInfoTracker
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IDeviceRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.IResourceRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.ISettingsAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.ISupportInteractor
import com.garvolor.colorbynumber.domain.interactor.IVibrationInteractor

class SettingsFragmentInteractor__Factory : Factory<SettingsFragmentInteractor> {

  /**
   * Returns the caller's scope unchanged, so the interactor is built in the scope that requested
   * it and resolves its dependencies there, instead of in some annotated ancestor scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Not releasable: because the type is not a singleton either, there is no cached instance that
   * could be released.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * False means no instance is kept, so each getInstance call for this type runs createInstance
   * again and yields a new interactor.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * The provides variants cover instances handed out through a provider; false keeps those
   * uncached as well.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * No scope annotation, which matches getTargetScope returning the scope it was given.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * Resolves every constructor argument from the target scope in a fixed order, then calls the
   * constructor once.
   */
  override fun createInstance(scope: Scope): SettingsFragmentInteractor {
    // Goes through getTargetScope rather than using scope directly, so any change to the
    // target-scope rule reaches every lookup below.
    val targetScope = getTargetScope(scope)
    // Each lookup asks by interface class and the scope picks the implementation, so this scope or
    // one of its parents must hold a binding for each type.
    val param1 = targetScope.getInstance(ISettingsFragmentRouter::class.java)
    val param2 = targetScope.getInstance(IFragmentInteractorParams::class.java)
    val param3 = targetScope.getInstance(IFragmentLifecycle::class.java)
    val param4 = targetScope.getInstance(IFragmentNavigationLifecycle::class.java)
    val param5 = targetScope.getInstance(SingleJobCoroutineLauncher::class.java)
    val param6 = targetScope.getInstance(ISettingsRepository::class.java)
    val param7 = targetScope.getInstance(IBillingInteractor::class.java)
    val param8 = targetScope.getInstance(IImageRepository::class.java)
    val param9 = targetScope.getInstance(IPopupInteractor::class.java)
    val param10 = targetScope.getInstance(IResourceRepository::class.java)
    val param11 = targetScope.getInstance(IDeviceRepository::class.java)
    val param12 = targetScope.getInstance(IAppInfoTracker::class.java)
    val param13 = targetScope.getInstance(IPremiumPopupManager::class.java)
    val param14 = targetScope.getInstance(IAnalyticsInteractor::class.java)
    val param15 = targetScope.getInstance(IRemoteConfigRepository::class.java)
    val param16 = targetScope.getInstance(IVibrationInteractor::class.java)
    val param17 = targetScope.getInstance(ICoreSupportApi::class.java)
    val param18 = targetScope.getInstance(ICoreExternalApi::class.java)
    val param19 = targetScope.getInstance(ICoreGDPRApi::class.java)
    val param20 = targetScope.getInstance(ISupportInteractor::class.java)
    val param21 = targetScope.getInstance(ICoreAppApi::class.java)
    val param22 = targetScope.getInstance(IAppSettingsInteractor::class.java)
    val param23 = targetScope.getInstance(ISettingsAnalyticsInteractor::class.java)
    val param24 = targetScope.getInstance(ISettingsFragmentAnalyticsInteractor::class.java)
    val param25 = targetScope.getInstance(IDateTimeProvider::class.java)
    val param26 = targetScope.getInstance(IUserBenefitsInteractor::class.java)
    val param27 = targetScope.getInstance(IAppSettingsRepository::class.java)
    val param28 = targetScope.getInstance(IContentTypeRepository::class.java)
    // Arguments are passed by position, so their order must match the constructor's parameter
    // order; swapping two unrelated types fails at compile time.
    return SettingsFragmentInteractor(param1, param2, param3, param4, param5, param6, param7,
        param8, param9, param10, param11, param12, param13, param14, param15, param16, param17,
        param18, param19, param20, param21, param22, param23, param24, param25, param26, param27,
        param28)
  }
}
