/*
 * Builds GameEndFragmentRouterProvider for Toothpick by looking up FragmentRouter in the given
 * scope and passing it to the constructor.
 */
package com.garvolor.colorbynumber.ui.gameend

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class GameEndFragmentRouterProvider__Factory : Factory<GameEndFragmentRouterProvider> {
  override fun createInstance(scope: Scope): GameEndFragmentRouterProvider {
    val appRouter = getTargetScope(scope).getInstance(FragmentRouter::class.java) as FragmentRouter
    return GameEndFragmentRouterProvider(
      fragmentRouter = appRouter,
    )
  }

  /**
   * Lookups run in the caller's scope as is, so FragmentRouter has to be bound there or in a
   * parent scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false, so the provider is not tied to a scope or kept as a singleton.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
