/*
 * Toothpick factory for GameEventsProcessor, which has no dependencies. All annotation flags
 * report false, so the processor is unscoped.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events

import toothpick.Factory
import toothpick.Scope

class GameEventsProcessor__Factory : Factory<GameEventsProcessor> {
	/**
	 * Nothing is resolved, so the scope argument goes unused.
	 */
	override fun createInstance(scope: Scope): GameEventsProcessor = GameEventsProcessor()

	override fun getTargetScope(scope: Scope): Scope = scope

	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun hasProvidesSingletonAnnotation(): Boolean = false

	override fun hasReleasableAnnotation(): Boolean = false

	override fun hasScopeAnnotation(): Boolean = false

	override fun hasSingletonAnnotation(): Boolean = false
}
