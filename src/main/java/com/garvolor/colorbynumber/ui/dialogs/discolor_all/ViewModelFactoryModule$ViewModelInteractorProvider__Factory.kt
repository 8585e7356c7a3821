/*
 * Builds a ViewModelInteractorProvider for Toothpick by resolving
 * IDiscolorAllPicturesDialogInteractorDi from the scope it is handed. No annotation flag is set,
 * so the factory itself caches nothing. Reuse of the interactor comes only from the singleton
 * binding in ViewModelFactoryModule.
 */
package com.garvolor.colorbynumber.ui.dialogs.discolor_all

import com.garvolor.colorbynumber.domain.interactor.dialogs.IDiscolorAllPicturesDialogInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory`: Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {

  private val isSingleton = false
  private val isScoped = false
  private val isEager = false
  private val isReleasable = false


  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
    val target = getTargetScope(scope)
    // ViewModelFactoryModule binds this interface to DiscolorAllPicturesDialogInteractor as a
    // singleton, so repeated lookups in one scope return the same interactor.
    val p0 = target.getInstance(IDiscolorAllPicturesDialogInteractorDi::class.java)
    return ViewModelFactoryModule.ViewModelInteractorProvider(
            p0
    )
  }

  override fun getTargetScope(scope: Scope): Scope {

    return scope

  }

  override fun hasScopeAnnotation(): Boolean {
    return isScoped
  }

  override fun hasSingletonAnnotation(): Boolean {
    return isSingleton
  }

  override fun hasReleasableAnnotation(): Boolean {
    return isReleasable
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return isEager
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return isEager
  }

}
