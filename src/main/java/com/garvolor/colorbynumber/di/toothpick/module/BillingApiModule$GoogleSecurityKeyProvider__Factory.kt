package com.garvolor.colorbynumber.di.toothpick.module

import android.content.Context

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for BillingApiModule.GoogleSecurityKeyProvider: it pulls the Android Context
 * from the requesting scope and passes it to the constructor, reporting no singleton, releasable
 * or scope annotation.
 */
class `BillingApiModule$GoogleSecurityKeyProvider__Factory` : Factory<BillingApiModule.GoogleSecurityKeyProvider> {
  override fun createInstance(scope: Scope): BillingApiModule.GoogleSecurityKeyProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java)
    return BillingApiModule.GoogleSecurityKeyProvider(param1)
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * Returning the given scope unchanged keeps the Context lookup in the scope that requested the
   * provider.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
