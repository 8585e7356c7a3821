/*
 * Creates AlertDialogViewModel instances for the Toothpick container. It resolves the State holder
 * and the alert-dialog interactor from the request's scope, calls the constructor, and then lets
 * the BaseViewModel injector fill the fields declared on that base type.
 */
package com.garvolor.colorbynumber.ui.dialogs.alert

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.colorbynumber.domain.interactor.dialogs.AlertDialogArguments
import com.garvolor.colorbynumber.domain.interactor.dialogs.IAlertDialogInteractor
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class AlertDialogViewModel__Factory : Factory<AlertDialogViewModel> {

  /**
   * Sets only the members declared on BaseViewModel and is reused across calls.
   */
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()
  /**
   * All flags are false, so there is no singleton or scope binding and each request builds a new
   * view model.
   */
  override fun hasProvidesSingletonAnnotation() : Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation() : Boolean {
    return false
  }

  override fun getTargetScope(scope : Scope) : Scope {
    return scope
  }

  override fun hasReleasableAnnotation() : Boolean {
    return false
  }

  override fun hasScopeAnnotation() : Boolean {
    return false
  }

  override fun hasSingletonAnnotation() : Boolean {
    return false
  }

  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope : Scope) : AlertDialogViewModel {
    val targetScope = getTargetScope(scope)
    // The scope is asked for the raw State class, so the element type can't be checked here. The
    // unchecked cast accepts whatever State the scope holds.
    val state = targetScope.getInstance(State::class.java) as State<AlertDialogArguments>
    val alertDialogInteractor = targetScope.getInstance(IAlertDialogInteractor::class.java)
    val alertDialogViewModel = AlertDialogViewModel(state, alertDialogInteractor)
    // Runs after construction, so base-class fields are still unset while the constructor runs.
    memberInjector.inject(alertDialogViewModel, targetScope)
    return alertDialogViewModel
  }
}
