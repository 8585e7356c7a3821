package com.garvolor.colorbynumber.utils

import b40.IAudioAdAnalyticsInteractor
import ea0.IActivityTracker
import g50.ISubscriptionInteractor
import com.garvolor.vbplugin.domain.core.apis.ICoreAppApi
import k50.IUserBenefitsInteractor
import l50.IScreenTracker
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import toothpick.Factory
import toothpick.Scope
import com.garvolor.common.coroutines.ICoroutineScope
import z30.IAudioInteractor

class AudioAdManager__Factory : Factory<AudioAdManager> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All nine dependencies are resolved from the requesting scope, in constructor order. param1 to
   * param9 must match the AudioAdManager constructor one for one. No singleton flag is set, so
   * each request yields a separate manager with its own initialized flag and ad unit.
   */
  override fun createInstance(scope: Scope): AudioAdManager {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ea0.IActivityTracker::class.java) as IActivityTracker
    val param2 = targetScope.getInstance(w90.ICoroutineScope::class.java) as ICoroutineScope
    val param3 = targetScope.getInstance(g50.ISubscriptionInteractor::class.java) as ISubscriptionInteractor
    val param4 = targetScope.getInstance(b40.IAudioAdAnalyticsInteractor::class.java) as IAudioAdAnalyticsInteractor
    val param5 = targetScope.getInstance(hg0.ICoreAppApi::class.java) as ICoreAppApi
    val param6 = targetScope.getInstance(z30.IAudioInteractor::class.java) as IAudioInteractor
    val param7 = targetScope.getInstance(s50.IRemoteConfigRepository::class.java) as IRemoteConfigRepository
    val param8 = targetScope.getInstance(k50.IUserBenefitsInteractor::class.java) as IUserBenefitsInteractor
    val param9 = targetScope.getInstance(l50.IScreenTracker::class.java) as IScreenTracker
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
