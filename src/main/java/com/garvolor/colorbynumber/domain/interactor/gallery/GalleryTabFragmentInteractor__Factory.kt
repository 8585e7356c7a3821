/*
 * Toothpick factory for GalleryTabFragmentInteractor. The constructor takes no arguments, so the
 * scope goes unused in createInstance, and every annotation flag returns false.
 */
package com.garvolor.colorbynumber.domain.interactor.gallery

import toothpick.Factory
import toothpick.Scope

class GalleryTabFragmentInteractor__Factory : Factory<GalleryTabFragmentInteractor> {
  override fun createInstance(scope: Scope): GalleryTabFragmentInteractor {
    return GalleryTabFragmentInteractor(
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    // Returns the scope it was given unchanged.
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
