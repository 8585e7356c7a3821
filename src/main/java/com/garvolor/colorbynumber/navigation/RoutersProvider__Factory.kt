/*
 * Builds a RoutersProvider for Toothpick from five ExtendedRouter instances, each looked up in the
 * requesting scope under its own qualifier name and passed to the constructor in a fixed order.
 * All annotation queries return false, so the scope does not keep the result as a singleton and
 * each request builds a new RoutersProvider.
 */
package com.garvolor.colorbynumber.navigation

import com.garvolor.colorbynumber.ui.base.ExtendedRouter

import toothpick.Factory
import toothpick.Scope

class RoutersProvider__Factory : Factory<RoutersProvider> {
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): RoutersProvider {
    val targetScope = getTargetScope(scope)
    // The constructor arguments are positional, so the order of these five lookups must match the
    // parameter order of RoutersProvider.
    val param1: ExtendedRouter = targetScope.getInstance(ExtendedRouter::class.java,
        "com.garvolor.colorbynumber.di.GlobalNavigation")
    val param2: ExtendedRouter = targetScope.getInstance(ExtendedRouter::class.java,
        "com.garvolor.colorbynumber.di.TabsNavigation")
    val param3: ExtendedRouter = targetScope.getInstance(ExtendedRouter::class.java,
        "com.garvolor.colorbynumber.di.SettingsNavigation")
    val param4: ExtendedRouter = targetScope.getInstance(ExtendedRouter::class.java,
        "com.garvolor.colorbynumber.di.SeldaZoLibgdxNavigation")
    val param5: ExtendedRouter = targetScope.getInstance(ExtendedRouter::class.java,
        "com.garvolor.colorbynumber.di.GalleryNavigation")
    return RoutersProvider(param1, param2, param3, param4, param5)
  }

  /**
   * Lookups run in the caller's own scope, so the routers come from whichever scope asked for the
   * provider.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
