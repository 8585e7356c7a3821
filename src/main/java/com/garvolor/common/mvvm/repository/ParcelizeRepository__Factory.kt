/*
 * Toothpick factory for ParcelizeRepository: createInstance calls the no-argument constructor
 * without reading the scope, getTargetScope returns the scope it is given, and every annotation
 * query answers false.
 */
package com.garvolor.common.mvvm.repository

import toothpick.Factory
import toothpick.Scope

class ParcelizeRepository__Factory : Factory<ParcelizeRepository> {

  override fun createInstance(scope: Scope) : ParcelizeRepository {
    // No dependencies are looked up, so the scope argument is not used here.
    ParcelizeRepository()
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
