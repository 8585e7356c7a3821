/*
 * Toothpick factory that assembles RecommendationsInteractor from seven dependencies resolved in
 * the target scope. Each one is looked up by its interface class and cast back to that interface.
 * All seven are then handed to the constructor in a single call.
 */
package com.garvolor.colorbynumber.domain.interactor

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class RecommendationsInteractor__Factory : Factory<RecommendationsInteractor> {
  @Suppress("UNCHECKED_CAST")
  public override fun createInstance(scope: Scope): RecommendationsInteractor {
    // The target scope is the given scope itself, because getTargetScope returns it unchanged.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository::class.java) as com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
    val param2 = targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
    val param3 = targetScope.getInstance(com.garvolor.colorbynumber.domain.repository.IImageRepository::class.java) as com.garvolor.colorbynumber.domain.repository.IImageRepository
    val param4 = targetScope.getInstance(com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor::class.java) as com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
    val param5 = targetScope.getInstance(com.garvolor.common.time.IDateTimeProvider::class.java) as com.garvolor.common.time.IDateTimeProvider
    val param6 = targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
    val param7 = targetScope.getInstance(com.garvolor.common.platform.IDeviceInfoTracker::class.java) as com.garvolor.common.platform.IDeviceInfoTracker
    // The argument order has to follow the constructor's parameter order, since the arguments are
    // passed by position.
    return RecommendationsInteractor(param1, param2, param3, param4, param5, param6, param7)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  /**
   * Every annotation flag is false, so Toothpick is asked neither to cache nor to scope the
   * created instance.
   */
  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
