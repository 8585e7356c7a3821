/*
 * Builds ActivityStartupInteractor for Toothpick: createInstance fetches each of the eight
 * interactors the constructor takes from the scope by interface type and passes them in by
 * position.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsInteractor
import toothpick.Factory
import toothpick.Scope

class ActivityStartupInteractor__Factory : Factory<ActivityStartupInteractor> {
  public override fun createInstance(scope: Scope): ActivityStartupInteractor {
    // This resolves to the caller's own scope, since getTargetScope below returns its argument
    // unchanged.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IAppStartupInteractor::class.java) as IAppStartupInteractor
    val param2 = targetScope.getInstance(IBoostersInteractor::class.java) as IBoostersInteractor
    val param3 = targetScope.getInstance(IPermissionsInteractor::class.java) as IPermissionsInteractor
    val param4 = targetScope.getInstance(IAudioInteractor::class.java) as IAudioInteractor
    val param5 =
        targetScope.getInstance(IAnalyticsPropertyInteractor::class.java) as IAnalyticsPropertyInteractor
    val param6 =
        targetScope.getInstance(IInfoSystemPopupTriggerDomainInteractor::class.java) as IInfoSystemPopupTriggerDomainInteractor
    val param7 =
        targetScope.getInstance(IPausePopupContentInteractor::class.java) as IPausePopupContentInteractor
    val param8 =
        targetScope.getInstance(ISubscriptionInteractor::class.java) as ISubscriptionInteractor
    // Argument order follows the constructor: app startup, boosters, permissions, audio, analytics
    // property, info popup trigger, pause popup content, subscription.
    return ActivityStartupInteractor(param1, param2, param3, param4, param5, param6, param7, param8)
  }

  /**
   * The five flags all return false, so this class is marked neither scoped, singleton nor
   * releasable.
   */
  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  /**
   * With this identity mapping, lookups go through whichever scope requested the interactor.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
}
