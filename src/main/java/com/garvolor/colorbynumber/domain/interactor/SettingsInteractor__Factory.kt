/*
 * A Toothpick factory that builds a SettingsInteractor from the scope passed to createInstance. It
 * looks up an ISettingsRepository in that scope and hands it to the constructor. getTargetScope
 * returns its argument and every annotation query returns false, so the factory asks for no
 * scoping, singleton or releasable handling.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.repository.ISettingsRepository

import toothpick.Factory
import toothpick.Scope

/** A factory for instantiating {@link SettingsInteractor}. */
class SettingsInteractor__Factory : Factory<SettingsInteractor> {

  override fun createInstance(scope: Scope): SettingsInteractor {

    val targetScope = getTargetScope(scope)

    // If the scope has no ISettingsRepository binding, the call fails here, before any interactor
    // exists.
    val isettingsrepository = targetScope.getInstance(ISettingsRepository::class.java)
    val settingsInteractor = SettingsInteractor(settingsRepository = isettingsrepository)
    return settingsInteractor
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
