/*
 * Builds an AnalyticsPropertyInteractor for the Toothpick injector. Each of its seven constructor
 * dependencies is looked up by type in the scope it is requested from, then passed to the
 * constructor in order. Every annotation flag returns false, so Toothpick treats the interactor as
 * unscoped and not releasable.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor

class AnalyticsPropertyInteractor__Factory : Factory<com.garvolor.colorbynumber.domain.interactor.AnalyticsPropertyInteractor> {

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.interactor.AnalyticsPropertyInteractor {
    // The target scope is the requesting scope itself, so the lookups resolve through that scope
    // and its parents.
    val targetScope = getTargetScope(scope)
    val dispatchers = targetScope.getInstance(IDispatchers::class.java)
    val subscriptionRepository = targetScope.getInstance(ISubscriptionRepository::class.java)
    val userBenefitsInteractor = targetScope.getInstance(IUserBenefitsInteractor::class.java)
    val coreAnalyticsApi = targetScope.getInstance(ICoreAnalyticsApi::class.java)
    val contentTypeRepository = targetScope.getInstance(IContentTypeRepository::class.java)
    val coreAppStateApi = targetScope.getInstance(com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi::class.java)
    val deviceInfoTracker = targetScope.getInstance(com.garvolor.common.platform.IDeviceInfoTracker::class.java)
    // The arguments follow the constructor's parameter order, so a new dependency needs both a
    // lookup above and an argument here.
    return AnalyticsPropertyInteractor(dispatchers, subscriptionRepository, userBenefitsInteractor, coreAnalyticsApi, contentTypeRepository, coreAppStateApi, deviceInfoTracker)
  }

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

  /**
   * With this flag and the others false, nothing is cached, and each request builds a new
   * instance.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
