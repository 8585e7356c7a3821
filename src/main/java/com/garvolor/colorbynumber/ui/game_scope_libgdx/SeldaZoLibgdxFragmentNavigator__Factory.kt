/*
 * Builds a SeldaZoLibgdxFragmentNavigator for Toothpick. Its four constructor values come from the
 * requesting scope: the fragment, a named NavigatorHolder, a screen tracker and a screen
 * navigation handler. getTargetScope hands back the scope it is given, so the navigator's
 * collaborators are whatever that scope binds.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx

import toothpick.Factory
import toothpick.Scope

class SeldaZoLibgdxFragmentNavigator__Factory : Factory<com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragmentNavigator> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragmentNavigator {
    val targetScope = getTargetScope(scope)
    // Arguments resolve in constructor order. The NavigatorHolder uses a named binding, and the
    // name must match the one in SeldaZoLibgdxFragment__MemberInjector so the navigator and the
    // fragment share one holder.
    return com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragmentNavigator(targetScope.getInstance(com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragment::class.java), targetScope.getInstance(ru.terrakok.cicerone.NavigatorHolder::class.java, "com.garvolor.colorbynumber.di.SeldaZoLibgdxNavigation"), targetScope.getInstance(com.garvolor.colorbynumber.utils.IScreenTrackerUi::class.java), targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler::class.java)
    )
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * Every annotation flag returns false, so Toothpick treats the navigator as unscoped and builds
   * a new one on each lookup instead of caching it.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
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
}
