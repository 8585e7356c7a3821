/*
 * Toothpick factory for GalleryPrepareDataInteractor. The interactor needs no dependencies, so
 * createInstance never touches the scope, and every annotation flag reports false.
 */
package com.garvolor.colorbynumber.domain.interactor.gallery

import toothpick.Factory
import toothpick.Scope

class GalleryPrepareDataInteractor__Factory : Factory<GalleryPrepareDataInteractor> {
  override fun createInstance(scope: Scope): GalleryPrepareDataInteractor {
    return GalleryPrepareDataInteractor(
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
