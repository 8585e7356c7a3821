/*
 * Builds a SubscriptionInteractor for the Toothpick dependency injector by looking up each of its
 * eight constructor dependencies in a scope. The injector calls createInstance, and the boolean
 * flags below tell it how to treat the result. Every flag returns false, so nothing here asks the
 * injector to keep the instance as a singleton or bind it to a named scope.
 */
package com.garvolor.colorbynumber.domain.interactor.subscription

import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import com.garvolor.colorbynumber.domain.repository.IUserInfoRepository
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import toothpick.Factory
import toothpick.Scope

class SubscriptionInteractor__Factory : Factory<SubscriptionInteractor> {

  /**
   * Each dependency is resolved from the target scope in constructor order, and a fresh interactor
   * is built on every call.
   */
  override fun createInstance(scope: Scope): SubscriptionInteractor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ICoroutineScope::class.java)
    val param2 = targetScope.getInstance(IDispatchers::class.java)
    val param3 = targetScope.getInstance(IDateTimeProvider::class.java)
    val param4 = targetScope.getInstance(IBillingRepository::class.java)
    val param5 = targetScope.getInstance(ISubscriptionRepository::class.java)
    val param6 = targetScope.getInstance(IUserInfoRepository::class.java)
    val param7 = targetScope.getInstance(IAppStateInteractor::class.java)
    val param8 = targetScope.getInstance(ICoreNetworkApi::class.java)
    return SubscriptionInteractor(param1, param2, param3, param4, param5, param6,
        param7, param8)
  }

  /**
   * Returns the scope it is given, so dependencies come from whichever scope asks for the
   * interactor.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * This flag and the four after it all return false, so the injector gets no singleton,
   * releasable or scope rule from this factory.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
