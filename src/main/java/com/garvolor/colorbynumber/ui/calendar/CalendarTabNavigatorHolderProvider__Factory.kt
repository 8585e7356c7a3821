/*
 * Toothpick factory for CalendarTabNavigatorHolderProvider. It resolves the qualified
 * FixedCicerone from the scope and passes it to the constructor, and it declares no scoping or
 * singleton behaviour.
 */
package com.garvolor.colorbynumber.ui.calendar

import com.garvolor.colorbynumber.di.CalendarNavigation

import com.garvolor.colorbynumber.navigation.FixedCicerone

import toothpick.Factory
import toothpick.Scope

@Suppress("RedundantVisibilityModifier", "DEPRECATION")
class CalendarTabNavigatorHolderProvider__Factory : Factory<CalendarTabNavigatorHolderProvider> {

  override fun createInstance(scope: Scope): CalendarTabNavigatorHolderProvider {
    val targetScope = getTargetScope(scope)
    // Toothpick expresses the @CalendarNavigation qualifier as the annotation class name, so this
    // string must match the name used when the Cicerone was bound.
    return CalendarTabNavigatorHolderProvider(targetScope.getInstance(FixedCicerone::class.java, CalendarNavigation::class.java.name))
  }

  override fun getTargetScope(scope: Scope) = scope
  override fun hasReleasableAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
}
