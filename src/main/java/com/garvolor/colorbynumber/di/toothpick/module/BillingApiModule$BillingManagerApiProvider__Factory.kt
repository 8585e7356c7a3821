package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.billing.manager.api.IGoogleSecurityKeyDependency

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for BillingApiModule.BillingManagerApiProvider; it looks up
 * IGoogleSecurityKeyDependency in the given scope, which BillingApiModule resolves through
 * GoogleSecurityKeyProvider, and hands it to the constructor.
 */
class `BillingApiModule$BillingManagerApiProvider__Factory` : Factory<BillingApiModule.BillingManagerApiProvider> {
  override fun createInstance(scope: Scope): BillingApiModule.BillingManagerApiProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IGoogleSecurityKeyDependency::class.java)
    return BillingApiModule.BillingManagerApiProvider(param1)
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * Lookups happen in the caller's own scope, since no scope annotation redirects them and every
   * annotation flag here is false.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
