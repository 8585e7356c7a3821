/*
 * Builds a GameConfigLocalDataSource for the Toothpick injector, pulling its dispatchers and
 * file-system source from the scope it is given. Every annotation flag reports false, so the
 * injector treats the class as unscoped.
 */
package com.garvolor.colorbynumber.data.repository.game_config.data_source

import com.garvolor.colorbynumber.data.repository.fs.data_source.IFsDataSource
import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope

@Suppress("DEPRECATION")
class GameConfigLocalDataSource__Factory : Factory<GameConfigLocalDataSource> {

	override fun createInstance(scope: Scope): GameConfigLocalDataSource {
		val targetScope = this.getTargetScope(scope)
		// The arguments are resolved in constructor order: dispatchers first, then the file-system
		// source.
		return GameConfigLocalDataSource(
			targetScope.getInstance(IDispatchers::class.java) /* dispatchers; tp lazy=false */
			,targetScope.getInstance(IFsDataSource::class.java) /* fsDataSource; tp lazy=false */
		)
	}

	override fun getTargetScope(scope: Scope): Scope = scope

	override fun hasProvidesSingletonAnnotation(): Boolean = false

	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun hasSingletonAnnotation(): Boolean = false

	override fun hasScopeAnnotation(): Boolean = false

	override fun hasReleasableAnnotation(): Boolean = false

}
