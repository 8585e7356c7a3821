package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for GameDataHolder (no dependencies). All flags are false: sharing comes from
 * the module's singleton binding.
 */
class GameDataHolder__Factory : Factory<GameDataHolder> {
  override fun createInstance(scope: Scope): GameDataHolder = GameDataHolder()

  override fun getTargetScope(scope: Scope): Scope = scope
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasReleasableAnnotation() = false
}
