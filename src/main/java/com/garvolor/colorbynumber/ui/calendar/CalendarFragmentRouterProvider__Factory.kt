/*
 * Toothpick factory that builds CalendarFragmentRouterProvider from the given scope. Every
 * annotation flag reports false, so it declares no scope, singleton or releasable behaviour of its
 * own.
 */
package com.garvolor.colorbynumber.ui.calendar

import com.garvolor.colorbynumber.navigation.FragmentRouter

import toothpick.Factory
import toothpick.Scope

@Suppress("RedundantVisibilityModifier", "DEPRECATION")
class CalendarFragmentRouterProvider__Factory : Factory<CalendarFragmentRouterProvider> {

  /**
   * The FragmentRouter is looked up by type alone, with no name qualifier.
   */
  override fun createInstance(scope: Scope): CalendarFragmentRouterProvider = CalendarFragmentRouterProvider(getTargetScope(scope).getInstance(FragmentRouter::class.java))
  override fun getTargetScope(scope: Scope) = scope
  override fun hasReleasableAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
}
