/*
 * Builds a NoMoreHintsDialogRouterProvider with the FragmentRouter resolved from the given scope.
 * Every annotation flag answers false, so this factory neither scopes nor caches the provider and
 * each createInstance makes a new one.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_hints

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class NoMoreHintsDialogRouterProvider__Factory : Factory<NoMoreHintsDialogRouterProvider> {

  public override fun createInstance(scope: Scope): NoMoreHintsDialogRouterProvider {
    val p0: Scope = getTargetScope(scope)
    return NoMoreHintsDialogRouterProvider(p0.getInstance(FragmentRouter::class.java))
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false
}
