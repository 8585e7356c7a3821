/*
 * Toothpick factory that builds GoodEyeStruggleDetector by resolving its two constructor
 * dependencies from the given scope. All annotation flags report false, so Toothpick treats the
 * class as unscoped and not releasable.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.detector

import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers.ILocalizationProvider

class GoodEyeStruggleDetector__Factory : Factory<GoodEyeStruggleDetector> {
	override fun createInstance(scope: Scope): GoodEyeStruggleDetector {
		// The target scope is the passed scope itself, so dependencies resolve from wherever the
		// detector is requested.
		val targetScope = getTargetScope(scope)
		// Resolved in the order of the constructor's parameters.
		val param1 = targetScope.getInstance(ILocalizationProvider::class.java) as ILocalizationProvider
		val param2 = targetScope.getInstance(IGameDataProvider::class.java) as IGameDataProvider
		return GoodEyeStruggleDetector(param1, param2)
	}

	override fun getTargetScope(scope: Scope): Scope = scope

	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun hasProvidesSingletonAnnotation(): Boolean = false

	override fun hasReleasableAnnotation(): Boolean = false

	override fun hasScopeAnnotation(): Boolean = false

	override fun hasSingletonAnnotation(): Boolean = false
}
