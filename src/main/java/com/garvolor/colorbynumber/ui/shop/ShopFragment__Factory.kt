/*
 * Toothpick factory for ShopFragment. It calls the no-argument constructor and then injects the
 * fragment's fields from the given scope. Every annotation check returns false and the scope is
 * used as is, so each call yields a new, unscoped fragment.
 */
package com.garvolor.colorbynumber.ui.shop

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class ShopFragment__Factory : Factory<ShopFragment> {

  private val memberInjector : MemberInjector<ShopFragment> = ShopFragment__MemberInjector()

  override fun createInstance(scope: Scope): ShopFragment {
    val targetScope = getTargetScope(scope)
    val shopFragment = ShopFragment()
    memberInjector.inject(shopFragment, targetScope)
    return shopFragment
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
