/*
 * Builds PremiumDialog for Toothpick by calling its no-argument constructor and then running
 * PremiumDialog__MemberInjector, which injects the base dialog's fields and then the view model
 * from the same scope.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class PremiumDialog__Factory : Factory<PremiumDialog> {
  private val memberInjector: MemberInjector<PremiumDialog> = PremiumDialog__MemberInjector()

  override fun createInstance(scope: Scope): PremiumDialog {
    val targetScope = getTargetScope(scope)
    val pp_PremiumDialog = PremiumDialog()
    memberInjector.inject(pp_PremiumDialog, targetScope)
    return pp_PremiumDialog
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false, so the dialog is unscoped and each request builds a new one.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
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
}
