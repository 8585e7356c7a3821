/*
 * Builds an AlertDialogRouterProvider for the Toothpick container, taking its FragmentRouter from
 * the scope the request is made in.
 */
package com.garvolor.colorbynumber.ui.dialogs.alert

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class AlertDialogRouterProvider__Factory : Factory<AlertDialogRouterProvider> {
  /**
   * Every flag here is false, so the provider is not kept as a singleton or bound to one scope.
   */
  override fun hasProvidesSingletonAnnotation() : Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation() : Boolean {
    return false
  }

  /**
   * Builds in whatever scope the request came from.
   */
  override fun getTargetScope(scope : Scope) : Scope {
    return scope
  }

  override fun hasReleasableAnnotation() : Boolean {
    return false
  }

  override fun hasScopeAnnotation() : Boolean {
    return false
  }

  override fun hasSingletonAnnotation() : Boolean {
    return false
  }

  /**
   * Each call resolves the router and makes a new provider.
   */
  override fun createInstance(scope : Scope) : AlertDialogRouterProvider {
    val targetScope = getTargetScope(scope)
    val router = targetScope.getInstance(FragmentRouter::class.java)
    return AlertDialogRouterProvider(router)
  }
}
