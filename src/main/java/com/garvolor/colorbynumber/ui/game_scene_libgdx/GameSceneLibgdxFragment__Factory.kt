/*
 * Creates the game scene fragment for Toothpick. It calls the no-argument constructor and then
 * fills the fragment's fields through its member injector, using the scope passed in. All five
 * annotation flags report false.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class GameSceneLibgdxFragment__Factory : Factory<GameSceneLibgdxFragment> { 
	private val memberInjector: MemberInjector<GameSceneLibgdxFragment> = GameSceneLibgdxFragment__MemberInjector()

	override fun createInstance(scope: Scope): GameSceneLibgdxFragment{ 
		val targetScope = getTargetScope(scope)
		val gameSceneLibgdxFragment = GameSceneLibgdxFragment()
		// Until this call returns, the fragment's injected fields are not yet set.
		memberInjector.inject(gameSceneLibgdxFragment, targetScope)
		return gameSceneLibgdxFragment
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}
}
