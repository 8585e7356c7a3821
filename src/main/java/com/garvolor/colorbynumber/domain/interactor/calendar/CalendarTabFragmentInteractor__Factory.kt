/*
 * Toothpick factory for the calendar tab interactor: createInstance ignores the scope and calls
 * the empty constructor directly, because the class needs nothing injected, and every annotation
 * flag answers false, so no scoped or singleton copy is kept.
 */
package com.garvolor.colorbynumber.domain.interactor.calendar

import toothpick.Factory
import toothpick.Scope

class CalendarTabFragmentInteractor__Factory : Factory<CalendarTabFragmentInteractor> {
  override fun createInstance(scope: Scope): CalendarTabFragmentInteractor {
    return CalendarTabFragmentInteractor()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
