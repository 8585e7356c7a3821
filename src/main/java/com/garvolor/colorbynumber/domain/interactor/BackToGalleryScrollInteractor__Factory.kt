/*
 * Toothpick factory that builds BackToGalleryScrollInteractor through its no-argument constructor,
 * so it reads nothing from the scope.
 */
package com.garvolor.colorbynumber.domain.interactor

import toothpick.Factory
import toothpick.Scope

class BackToGalleryScrollInteractor__Factory : Factory<BackToGalleryScrollInteractor> {
  override fun createInstance(scope: Scope): BackToGalleryScrollInteractor {
    return BackToGalleryScrollInteractor(
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation flags return false, so Toothpick treats the class as unscoped, with no
   * singleton or releasable handling.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
