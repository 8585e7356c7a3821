/*
 * Toothpick factory that builds HowToPlayDialogInteractor by pulling its params and router from
 * the given scope and passing them to the constructor in declared order.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import toothpick.Factory
import toothpick.Scope

class HowToPlayDialogInteractor__Factory : Factory<HowToPlayDialogInteractor> {
  override fun createInstance(scope: Scope): HowToPlayDialogInteractor {
    val targetScope = getTargetScope(scope)
    val params = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
    val router = targetScope.getInstance(IHowToPlayDialogRouter::class.java) as IHowToPlayDialogRouter
    return HowToPlayDialogInteractor(params, router)
  }

  /**
   * All annotation flags report false, so Toothpick treats the class as unscoped and calls
   * createInstance for every request.
   */
  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesSingletonAnnotation() = false
}
