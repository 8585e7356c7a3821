/*
 * Toothpick factory for ActivityLifecycleService: createInstance calls the no-argument constructor
 * without reading the scope, getTargetScope returns the scope it is given, and every annotation
 * query answers false.
 */
package com.garvolor.common.mvvm.state

import toothpick.Factory
import toothpick.Scope

class ActivityLifecycleService__Factory : Factory<ActivityLifecycleService> {

  override fun createInstance(scope: Scope) : ActivityLifecycleService {
    // The service has no constructor dependencies, so nothing is resolved from the scope.
    ActivityLifecycleService()
     .let { return it }
  }

  override fun getTargetScope(scope: Scope) : Scope {
    return scope
  }

  override fun hasReleasableAnnotation() : Boolean {
    return false
  }

  override fun hasScopeAnnotation() : Boolean {
    return false
  }

  override fun hasSingletonAnnotation() : Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation() : Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation() : Boolean {
    return false
  }
}
