/*
 * Creates a ShopFragmentRouterProvider for Toothpick by resolving FragmentRouter from the scope it
 * is asked in and passing it to the constructor.
 */
package com.garvolor.colorbynumber.ui.shop

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class ShopFragmentRouterProvider__Factory : Factory<ShopFragmentRouterProvider> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): ShopFragmentRouterProvider {
    val targetScope = getTargetScope(scope)

    val router = targetScope.getInstance(FragmentRouter::class.java)

    return ShopFragmentRouterProvider(router)
  }

  /**
   * All flags are false, so no scope, singleton or release handling applies to the provider
   * object.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
