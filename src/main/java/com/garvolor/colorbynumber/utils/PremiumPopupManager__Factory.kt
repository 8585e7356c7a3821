/*
 * Toothpick factory that builds a PremiumPopupManager. Each of its seven constructor dependencies
 * is looked up in the target scope by interface class and passed by parameter name. Because
 * getTargetScope returns the given scope unchanged and no scope, singleton or releasable
 * annotation is reported, the lookups run in whatever scope the manager is requested from.
 */
package com.garvolor.colorbynumber.utils

import com.garvolor.colorbynumber.utils.IPremiumPopupRouter
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.manager.IScreenTracker
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import toothpick.Factory
import toothpick.Scope
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor

class PremiumPopupManager__Factory : Factory<com.garvolor.colorbynumber.utils.PremiumPopupManager> {

  override

  fun createInstance(scope : Scope) : com.garvolor.colorbynumber.utils.PremiumPopupManager  = run {

    // The lookups below need each interface to be bound in this scope or a scope it can reach;
    // here the target scope is the same as the argument.
    val targetScope = getTargetScope(scope)

    PremiumPopupManager(

      router = targetScope.getInstance( IPremiumPopupRouter::class.java ),

      popupInteractor = targetScope.getInstance( IPopupInteractor::class.java ),

      applicationScope = targetScope.getInstance( IApplicationScope::class.java ),

      userBenefitsInteractor = targetScope.getInstance( IUserBenefitsInteractor::class.java ),

      coreNetworkApi = targetScope.getInstance( ICoreNetworkApi::class.java ),

      parcelizeRepository = targetScope.getInstance( IParcelizeRepository::class.java ),

      screenTracker = targetScope.getInstance( IScreenTracker::class.java ),

    )

  }

  /**
   * Returns the caller's scope unchanged, so dependencies come from where the manager is
   * requested.
   */
  override fun getTargetScope(scope : Scope) : Scope  = scope

  override

  fun hasProvidesSingletonAnnotation() : Boolean  = false

  override

  fun hasScopeAnnotation() : Boolean  = false

  override

  fun hasSingletonAnnotation() : Boolean  = false

  override

  fun hasProvidesReleasableAnnotation() : Boolean  = false

  override

  fun hasReleasableAnnotation() : Boolean  = false

}
