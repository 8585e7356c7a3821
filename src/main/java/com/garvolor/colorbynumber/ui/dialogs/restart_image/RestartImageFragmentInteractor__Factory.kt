/*
 * Toothpick factory for RestartImageFragmentInteractor that calls its empty constructor directly
 * and reads nothing from the scope.
 */
package com.garvolor.colorbynumber.ui.dialogs.restart_image

import toothpick.Factory
import toothpick.Scope

class RestartImageFragmentInteractor__Factory : Factory<com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageFragmentInteractor> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageFragmentInteractor {
    // getTargetScope is not consulted here since there is nothing to resolve or inject.
    return com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageFragmentInteractor()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every flag is false, meaning the class carries no scope, singleton or releasable annotation.
   */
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
