/*
 * Toothpick factory for GameInterruptedInteractor, which needs no dependencies.
 */
package com.garvolor.colorbynumber.domain.interactor

import toothpick.Factory
import toothpick.Scope

@Suppress(
        "RedundantVisibilityModifierKotlin",
        "UnnecessaryOptInAnnotation",
        "PrivatePropertyName"
)
public class GameInterruptedInteractor__Factory : Factory<GameInterruptedInteractor> {
  /**
   * The constructor takes no arguments, so the scope is not consulted.
   */
  override fun createInstance(scope: Scope): GameInterruptedInteractor = GameInterruptedInteractor(   )

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Every flag returns false, marking no singleton, releasable or scope annotation.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
