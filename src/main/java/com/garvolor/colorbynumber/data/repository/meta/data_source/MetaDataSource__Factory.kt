/*
 * Toothpick factory that builds a new MetaDataSource from the dispatchers and server API bound in
 * the given scope.
 */
package com.garvolor.colorbynumber.data.repository.meta.data_source

import com.garvolor.colorbynumber.data.api.ColorServerApi
import com.garvolor.common.coroutines.IDispatchers

import toothpick.Factory
import toothpick.Scope

class MetaDataSource__Factory : Factory<MetaDataSource> {

	/**
	 * Returns the passed scope unchanged, so dependencies resolve from the caller's scope.
	 */
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun createInstance(scope: Scope): MetaDataSource {
		val targetScope = getTargetScope(scope)
		// Dependencies are resolved in constructor order; the casts assume the scope binds these
		// types.
		val param1 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
		val param2 = targetScope.getInstance(ColorServerApi::class.java) as ColorServerApi
		return MetaDataSource(param1 , param2)
	}

	/**
	 * Every annotation flag reports false, so the instance is neither scoped, singleton nor
	 * releasable.
	 */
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

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}
}
