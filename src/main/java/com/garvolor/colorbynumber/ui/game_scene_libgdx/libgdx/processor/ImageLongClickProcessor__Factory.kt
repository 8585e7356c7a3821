/*
 * A Toothpick factory that builds ImageLongClickProcessor from a scope. Every annotation flag
 * returns false and the target scope is the one passed in, so nothing is cached here and each
 * createInstance call constructs a new processor.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor

import toothpick.Factory
import toothpick.Scope

class ImageLongClickProcessor__Factory : Factory<ImageLongClickProcessor> {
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

	override fun createInstance(scope: Scope): ImageLongClickProcessor {
		val toothpick_testScopes = this.getTargetScope(scope)
		// Resolves ObjectsPool, IGameDataProvider and NearestCandidateFinder from the scope in
		// constructor order; each cast matches the class requested.
		return ImageLongClickProcessor(
			(toothpick_testScopes.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool::class.java) as com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool),
			(toothpick_testScopes.getInstance(com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider::class.java) as com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider),
			(toothpick_testScopes.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.NearestCandidateFinder::class.java) as com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.NearestCandidateFinder),
		)
	}
}
