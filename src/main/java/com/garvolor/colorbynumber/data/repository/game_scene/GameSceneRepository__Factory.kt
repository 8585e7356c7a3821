/*
 * Supplies GameSceneRepository to Toothpick, resolving ISharedPrefsAppService from the scope
 * passed in and building a new repository around it on each createInstance call.
 */
package com.garvolor.colorbynumber.data.repository.game_scene

import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import toothpick.Factory
import toothpick.Scope

@Suppress("DEPRECATION")
class GameSceneRepository__Factory : Factory<GameSceneRepository> {

	override fun createInstance(scope: Scope): GameSceneRepository = GameSceneRepository(
        getTargetScope(scope).getInstance(ISharedPrefsAppService::class.java) /* sharedPrefsAppService; tp lazy=false */
    )

	override fun getTargetScope(scope: Scope): Scope = scope

	/**
	 * All five annotation checks return false, marking the repository as neither singleton, scoped
	 * nor releasable.
	 */
	override fun hasProvidesSingletonAnnotation(): Boolean = false

	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun hasSingletonAnnotation(): Boolean = false

	override fun hasScopeAnnotation(): Boolean = false

	override fun hasReleasableAnnotation(): Boolean = false

}
