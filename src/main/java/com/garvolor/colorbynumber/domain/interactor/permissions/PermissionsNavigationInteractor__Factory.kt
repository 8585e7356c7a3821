/*
 * Creates PermissionsNavigationInteractor for Toothpick with its no-argument constructor and does
 * not read the scope. The scope is returned unchanged as the target, and every annotation check
 * returns false.
 */
package com.garvolor.colorbynumber.domain.interactor.permissions

import toothpick.Factory
import toothpick.Scope

class PermissionsNavigationInteractor__Factory : Factory<PermissionsNavigationInteractor> {

  override fun createInstance(scope: Scope): PermissionsNavigationInteractor {
    // Each call makes a separate instance with its own router slot and result flows.
    return PermissionsNavigationInteractor()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}
