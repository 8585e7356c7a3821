/*
 * Builds RestartImageDialogRouterProvider for Toothpick by fetching FragmentRouter from the given
 * scope and passing it to the constructor.
 */
package com.garvolor.colorbynumber.ui.dialogs.restart_image

import toothpick.Factory
import toothpick.Scope

class RestartImageDialogRouterProvider__Factory : Factory<com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialogRouterProvider> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialogRouterProvider {
    // getTargetScope returns the incoming scope unchanged, so FragmentRouter comes from whichever
    // scope asked for the provider.
    val targetScope = getTargetScope(scope)
    return com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialogRouterProvider(targetScope.getInstance(com.garvolor.colorbynumber.navigation.FragmentRouter::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every flag here is false, meaning the class carries no scope, singleton or releasable
   * annotation.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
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
}
