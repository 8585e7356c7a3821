/*
 * Creates AlertDialog fragments for the Toothpick container. A no-argument instance is built and
 * then filled by AlertDialog's member injector in the request's scope.
 */
package com.garvolor.colorbynumber.ui.dialogs.alert

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class AlertDialog__Factory : Factory<AlertDialog> {

  /**
   * Reused across calls. It sets the view model, the base-class fields and the actions interactor.
   */
  private val memberInjector: MemberInjector<AlertDialog> = AlertDialog__MemberInjector()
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

  /**
   * Fragments need a no-argument constructor, so every dependency arrives through fields instead.
   */
  override fun createInstance(scope : Scope) : AlertDialog {
    val targetScope = getTargetScope(scope)
    val alertDialog = AlertDialog()
    // The fragment's injected fields stay unset until this returns.
    memberInjector.inject(alertDialog, targetScope)
    return alertDialog
  }
}
