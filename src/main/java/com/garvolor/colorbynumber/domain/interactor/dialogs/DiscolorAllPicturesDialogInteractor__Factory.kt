/*
 * Toothpick factory that builds a DiscolorAllPicturesDialogInteractor with the image repository
 * taken from the given scope. All annotation flags are false, so the interactor is not tied to a
 * scope or kept as a singleton.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.repository.IImageRepository
import toothpick.Factory
import toothpick.Scope

class DiscolorAllPicturesDialogInteractor__Factory : Factory<DiscolorAllPicturesDialogInteractor> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): DiscolorAllPicturesDialogInteractor {
    val targetScope = getTargetScope(scope)
    return DiscolorAllPicturesDialogInteractor(targetScope.getInstance(IImageRepository::class.java))
}
}
