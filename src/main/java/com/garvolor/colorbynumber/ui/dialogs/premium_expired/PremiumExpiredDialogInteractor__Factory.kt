/*
 * Builds a PremiumExpiredDialogInteractor for Toothpick by taking the subscription interactor and
 * the resource provider from the scope that asks, in constructor order.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor

import com.garvolor.colorbynumber.domain.data.IResourceProvider

import toothpick.Factory
import toothpick.Scope

class PremiumExpiredDialogInteractor__Factory : Factory<com.garvolor.colorbynumber.ui.dialogs.premium_expired.PremiumExpiredDialogInteractor> {

  /**
   * Every call constructs a new interactor with its own null-started lastSubscription flow, so
   * sharing one interactor needs a singleton binding.
   */
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.dialogs.premium_expired.PremiumExpiredDialogInteractor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ISubscriptionInteractor::class.java)
    val param2 = targetScope.getInstance(IResourceProvider::class.java)

    return com.garvolor.colorbynumber.ui.dialogs.premium_expired.PremiumExpiredDialogInteractor(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags report false, so no singleton, scope or releasable annotation applies to this
   * class.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
