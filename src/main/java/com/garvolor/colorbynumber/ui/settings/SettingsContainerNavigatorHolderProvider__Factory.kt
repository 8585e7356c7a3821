/*
 * Builds SettingsContainerNavigatorHolderProvider by resolving the NavigatorHolder bound under the
 * SettingsNavigation qualifier name in the requesting scope, and passing it to the constructor.
 */
package com.garvolor.colorbynumber.ui.settings

import toothpick.Factory
import toothpick.Scope

import ru.terrakok.cicerone.NavigatorHolder

class SettingsContainerNavigatorHolderProvider__Factory : Factory<SettingsContainerNavigatorHolderProvider> {
  override fun createInstance(scope: Scope): SettingsContainerNavigatorHolderProvider {
    // The name string equals the qualifier's full class name, which is how the @SettingsNavigation
    // parameter is matched at lookup.
    return SettingsContainerNavigatorHolderProvider(
        getTargetScope(scope).getInstance(NavigatorHolder::class.java,
        "com.garvolor.colorbynumber.di.SettingsNavigation") as NavigatorHolder
    )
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
