/*
 * Toothpick factory that creates an AlertDialogInteractor, looking up the State of dialog
 * arguments and the popup interactor in the scope it receives.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.interactor.dialogs.AlertDialogArguments
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor

class AlertDialogInteractor__Factory : Factory<AlertDialogInteractor> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): AlertDialogInteractor {
    val targetScope = getTargetScope(scope)
    // State is fetched by its raw class, because generics are erased at runtime. The cast only
    // tells the compiler that it holds AlertDialogArguments.
    return AlertDialogInteractor(targetScope.getInstance(State::class.java) as State<AlertDialogArguments>, targetScope.getInstance(IPopupInteractor::class.java))
}
}
