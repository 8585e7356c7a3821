/*
 * Creates a GameConfigRemoteDataSource for Toothpick by looking up the ColorServerApi in the given
 * scope.
 */
package com.garvolor.colorbynumber.data.repository.game_config.data_source

import com.garvolor.colorbynumber.data.api.ColorServerApi
import toothpick.Factory
import toothpick.Scope

@Suppress("DEPRECATION")
class GameConfigRemoteDataSource__Factory : Factory<GameConfigRemoteDataSource> {

	override fun createInstance(scope: Scope): GameConfigRemoteDataSource =
        GameConfigRemoteDataSource(getTargetScope(scope).getInstance(ColorServerApi::class.java)) /* serverApi; tp lazy=false */

	/**
	 * Returns the passed scope as is, so the API is resolved in the scope the request comes from
	 * rather than in a dedicated one.
	 */
	override fun getTargetScope(scope: Scope): Scope = scope

	override fun hasProvidesSingletonAnnotation(): Boolean = false

	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun hasSingletonAnnotation(): Boolean = false

	override fun hasScopeAnnotation(): Boolean = false

	override fun hasReleasableAnnotation(): Boolean = false

}
