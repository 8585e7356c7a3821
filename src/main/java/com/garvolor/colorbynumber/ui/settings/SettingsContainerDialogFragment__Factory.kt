/*
 * Creates SettingsContainerDialogFragment for Toothpick. It calls the no-argument constructor,
 * then fills the fragment's injected fields through
 * SettingsContainerDialogFragment__MemberInjector using the requesting scope.
 */
package com.garvolor.colorbynumber.ui.settings

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class SettingsContainerDialogFragment__Factory : Factory<SettingsContainerDialogFragment> {
  private val memberInjector: MemberInjector<SettingsContainerDialogFragment> =
      SettingsContainerDialogFragment__MemberInjector()

  override fun createInstance(scope: Scope): SettingsContainerDialogFragment {
    val targetScope = getTargetScope(scope)
    val settingsContainerDialogFragment = SettingsContainerDialogFragment()
    // Field injection has to follow construction, because the fragment is built without arguments
    // and receives its navigation objects only here.
    memberInjector.inject(settingsContainerDialogFragment, targetScope)
    return settingsContainerDialogFragment
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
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
}
