/*
 * Toothpick factory for ShopOfferTimer. It resolves an IDateTimeProvider from the given scope and
 * passes it to the constructor. There is no member injection step, and since every annotation
 * check returns false, each call builds a fresh, unscoped timer.
 */
package com.garvolor.colorbynumber.ui.shop

import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope

class ShopOfferTimer__Factory : Factory<ShopOfferTimer> {

  override fun createInstance(scope: Scope): ShopOfferTimer {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider
    val shopOfferTimer = ShopOfferTimer(param1)
    return shopOfferTimer
  }

  
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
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
