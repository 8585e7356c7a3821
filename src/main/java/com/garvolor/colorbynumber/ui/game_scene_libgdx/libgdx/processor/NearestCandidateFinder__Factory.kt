/*
 * A Toothpick factory for NearestCandidateFinder. With every annotation flag false, each
 * createInstance call returns a new finder with its own scratch regions and lists, and needs
 * nothing from the scope.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor

import toothpick.Factory
import toothpick.Scope

class NearestCandidateFinder__Factory : Factory<com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.NearestCandidateFinder> {
	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun createInstance(scope: Scope): NearestCandidateFinder {
		return NearestCandidateFinder()
	}
}
