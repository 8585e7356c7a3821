/*
 * Creates a SettingsFragment with its no-argument constructor, then hands it to
 * SettingsFragment__MemberInjector, which assigns its viewModel and actions from the requesting
 * scope. The fragment therefore holds no injected values until createInstance returns. All
 * annotation checks answer false, so each request yields a new fragment unless the binding caches
 * it.
 */
package com.garvolor.colorbynumber.ui.settings

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class SettingsFragment__Factory : Factory<SettingsFragment> {
  private val memberInjector: MemberInjector<SettingsFragment> = SettingsFragment__MemberInjector()

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.settings.SettingsFragment {
    val targetScope = getTargetScope(scope)
    val settingsFragment = com.garvolor.colorbynumber.ui.settings.SettingsFragment()
    memberInjector.inject(settingsFragment, targetScope)
    return settingsFragment
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
