/*
 * Toothpick factory that resolves the info-system interactor and the dialog's argument State from
 * the given scope and builds InfoSystemPopupDialogInteractor with them; with every annotation flag
 * false, each request gets a new instance.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Factory
import toothpick.Scope

class InfoSystemPopupDialogInteractor__Factory : Factory<InfoSystemPopupDialogInteractor> {
  override fun createInstance(scope: Scope): InfoSystemPopupDialogInteractor {
    val targetScope = getTargetScope(scope)
    val infoSystemInteractor = targetScope.getInstance(IInfoSystemInteractor::class.java) as IInfoSystemInteractor
    // The lookup is keyed by the raw State class, so whatever State the scope binds arrives here,
    // and the generic cast is not checked at runtime.
    val arguments = targetScope.getInstance(State::class.java) as State<InfoSystemPopupDialogState>
    return InfoSystemPopupDialogInteractor(infoSystemInteractor, arguments)
  }

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesSingletonAnnotation() = false
}
