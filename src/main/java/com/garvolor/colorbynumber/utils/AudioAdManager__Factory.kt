/*
 * Builds AudioAdManager for Toothpick by resolving its nine dependencies from the given scope and
 * passing them to the constructor in declaration order. The scope is used unchanged, and every
 * annotation flag is false, so Toothpick does not treat the manager as scoped, singleton or
 * releasable.
 */
package com.garvolor.colorbynumber.utils

import com.garvolor.colorbynumber.domain.interactor.analytics.IAudioAdAnalyticsInteractor
import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.vbplugin.domain.core.apis.ICoreAppApi
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.manager.IScreenTracker
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import toothpick.Factory
import toothpick.Scope
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor

class AudioAdManager__Factory : Factory<AudioAdManager> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): AudioAdManager {
    val targetScope = getTargetScope(scope)
    // Each lookup is by interface type. The values are passed by position, so this order must
    // follow the constructor's parameter list, and any change to that list needs the same change
    // here.
    val param1 = targetScope.getInstance(IActivityLifecycleService::class.java) as IActivityLifecycleService
    val param2 = targetScope.getInstance(ICoroutineScope::class.java) as ICoroutineScope
    val param3 = targetScope.getInstance(ISubscriptionInteractor::class.java) as ISubscriptionInteractor
    val param4 = targetScope.getInstance(IAudioAdAnalyticsInteractor::class.java) as IAudioAdAnalyticsInteractor
    val param5 = targetScope.getInstance(ICoreAppApi::class.java) as ICoreAppApi
    val param6 = targetScope.getInstance(IAudioInteractor::class.java) as IAudioInteractor
    val param7 = targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository
    val param8 = targetScope.getInstance(IUserBenefitsInteractor::class.java) as IUserBenefitsInteractor
    val param9 = targetScope.getInstance(IScreenTracker::class.java) as IScreenTracker
    return AudioAdManager(
        param1,
        param2,
        param3,
        param4,
        param5,
        param6,
        param7,
        param8,
        param9
    )
  }

  /**
   * Every flag returns false. If the class's annotations change, these answers have to change with
   * them.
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
