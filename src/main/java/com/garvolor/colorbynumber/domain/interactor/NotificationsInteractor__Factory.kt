/*
 * Builds a NotificationsInteractor for Toothpick by resolving its eight constructor dependencies
 * from the given scope. Every annotation flag reports false, so the injector neither caches the
 * result as a singleton nor binds it to a scope.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.notifications.api.INotificationsInteractorFactory
import com.garvolor.notifications.api.INotificationsManager
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.INotificationsRepository
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.INotificationsLocalizationDependency
import toothpick.Factory
import toothpick.Scope

public class NotificationsInteractor__Factory : Factory<NotificationsInteractor> {
  override public fun createInstance(scope: Scope): NotificationsInteractor {
    val targetScope = getTargetScope(scope)
    // Each dependency is looked up by interface in the scope from getTargetScope, so that scope or
    // one of its parents must hold a binding for it.
    val param1 = targetScope.getInstance(INotificationsInteractorFactory::class.java)
    val param2 = targetScope.getInstance(INotificationsManager::class.java)
    val param3 = targetScope.getInstance(IConstantsRepository::class.java)
    val param4 = targetScope.getInstance(INotificationsRepository::class.java)
    val param5 = targetScope.getInstance(INotificationsLocalizationDependency::class.java)
    val param6 = targetScope.getInstance(IDateTimeProvider::class.java)
    val param7 = targetScope.getInstance(ICoreAppStateApi::class.java)
    val param8 = targetScope.getInstance(IUserBenefitsInteractor::class.java)
    // The positional arguments follow the constructor's order: the scheduler factory first, then
    // the manager, the repositories, localization, the date-time provider, app state and user
    // benefits.
    return NotificationsInteractor(param1, param2, param3, param4, param5, param6, param7, param8)
  }

  /**
   * Returns the given scope unchanged, which matches hasScopeAnnotation being false.
   */
  override public fun getTargetScope(scope: Scope): Scope = scope

  override public fun hasProvidesReleasableAnnotation(): Boolean = false

  override public fun hasProvidesSingletonAnnotation(): Boolean = false

  override public fun hasReleasableAnnotation(): Boolean = false

  override public fun hasScopeAnnotation(): Boolean = false

  override public fun hasSingletonAnnotation(): Boolean = false
}
