/*
 * Builds a MainActivityRouterProvider by fetching a FragmentRouter from the scope it is given and
 * wrapping it. getTargetScope returns that scope unchanged, so the router comes from the caller's
 * scope or a parent. Every annotation flag reports false, so this factory sets no singleton or
 * scope rule.
 */
package com.garvolor.colorbynumber.ui.main

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class MainActivityRouterProvider__Factory : Factory<com.garvolor.colorbynumber.ui.main.MainActivityRouterProvider> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.main.MainActivityRouterProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(FragmentRouter::class.java) as FragmentRouter
    return MainActivityRouterProvider(param1)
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
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun  hasReleasableAnnotation(): Boolean {
    return false
  }
}
