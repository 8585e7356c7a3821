/*
 * Toothpick factory for DeleteImageDialogInteractor. The class takes no dependencies, so
 * createInstance ignores the scope and returns a new instance on each call.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import toothpick.Factory
import toothpick.Scope

class DeleteImageDialogInteractor__Factory : Factory<DeleteImageDialogInteractor> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): DeleteImageDialogInteractor {
    return DeleteImageDialogInteractor()
}
}
