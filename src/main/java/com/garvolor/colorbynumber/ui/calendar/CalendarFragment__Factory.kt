/*
 * Toothpick factory for CalendarFragment. It calls the no-argument constructor and then hands the
 * fragment to CalendarFragment__MemberInjector, which sets its dependencies from the same scope.
 * It declares no scoping or singleton behaviour.
 */
package com.garvolor.colorbynumber.ui.calendar

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("RedundantVisibilityModifier", "DEPRECATION")
class CalendarFragment__Factory : Factory<CalendarFragment> {
  private val memberInjector: MemberInjector<CalendarFragment> = CalendarFragment__MemberInjector()

  override fun createInstance(scope: Scope): CalendarFragment {
    val targetScope = getTargetScope(scope)
    val clazz = CalendarFragment()
    // The fragment's fields are empty until this call returns, so nothing may use them earlier.
    memberInjector.inject(clazz, targetScope)
    return clazz
  }

  override fun getTargetScope(scope: Scope) = scope
  override fun hasReleasableAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
}
