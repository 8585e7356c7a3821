/*
 * Creates a new EventTimeChecker on each createInstance call, because the class takes no
 * dependencies. The factory returns the given scope as its target and reports no singleton, scope
 * or releasable annotations.
 */
package com.garvolor.colorbynumber.domain.data.gallery

import toothpick.Factory
import toothpick.Scope

class EventTimeChecker__Factory : Factory<EventTimeChecker> {

  override fun createInstance(scope: Scope): EventTimeChecker {
    return EventTimeChecker(
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
