/*
 * Creates PremiumExpiredDialog with its no-argument constructor, then has
 * PremiumExpiredDialog__MemberInjector fill its injected fields, including viewModel, from the
 * requesting scope. Every annotation flag returns false, so each request gives a new dialog
 * instance.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class PremiumExpiredDialog__Factory : Factory<PremiumExpiredDialog> {
  private val memberInjector = PremiumExpiredDialog__MemberInjector() as MemberInjector<PremiumExpiredDialog>

  override fun createInstance(scope: Scope): PremiumExpiredDialog {
    val targetScope = getTargetScope(scope)
    val popupDialog = PremiumExpiredDialog()
    // The dialog is fully injected before it is returned, so callers never receive it with
    // viewModel unset.
    memberInjector.inject(popupDialog, targetScope)
    return popupDialog
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
