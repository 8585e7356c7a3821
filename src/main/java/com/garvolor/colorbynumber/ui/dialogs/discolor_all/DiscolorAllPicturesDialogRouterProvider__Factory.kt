/*
 * Builds a DiscolorAllPicturesDialogRouterProvider in the requesting scope by resolving a
 * FragmentRouter and passing it to the constructor. getTargetScope returns the given scope and
 * every annotation query answers false, so a new provider is created per request.
 */
package com.garvolor.colorbynumber.ui.dialogs.discolor_all

import com.garvolor.colorbynumber.navigation.FragmentRouter

import toothpick.Factory
import toothpick.Scope

class DiscolorAllPicturesDialogRouterProvider__Factory : Factory<DiscolorAllPicturesDialogRouterProvider> {

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.dialogs.discolor_all.DiscolorAllPicturesDialogRouterProvider {
    val targetScope = getTargetScope(scope)
    // Whether this router is shared depends on how the scope binds FragmentRouter.
    val param1 = targetScope.getInstance(FragmentRouter::class.java)
    return com.garvolor.colorbynumber.ui.dialogs.discolor_all.DiscolorAllPicturesDialogRouterProvider(param1)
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
