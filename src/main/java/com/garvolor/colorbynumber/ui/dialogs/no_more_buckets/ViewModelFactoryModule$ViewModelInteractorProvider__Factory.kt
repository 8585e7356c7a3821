/*
 * Builds a ViewModelInteractorProvider around the INoMoreBucketsDialogInteractorDi resolved from
 * the given scope. ViewModelFactoryModule binds that interface as a singleton, so the provider
 * wraps the one shared interactor. Every flag answers false, and getTargetScope passes the scope
 * through unchanged.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_buckets

import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreBucketsDialogInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` :
    Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {

  public override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider
      {
    val p0: Scope = getTargetScope(scope)
    return ViewModelFactoryModule.ViewModelInteractorProvider(p0.getInstance(INoMoreBucketsDialogInteractorDi::class.java))
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false
}
