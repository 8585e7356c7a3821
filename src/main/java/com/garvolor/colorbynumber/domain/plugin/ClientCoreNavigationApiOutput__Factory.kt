/*
 * Toothpick factory for ClientCoreNavigationApiOutput, whose constructor takes no arguments, so
 * createInstance resolves nothing from the scope.
 */
package com.garvolor.colorbynumber.domain.plugin

import toothpick.Factory
import toothpick.Scope

class ClientCoreNavigationApiOutput__Factory : Factory<ClientCoreNavigationApiOutput> {

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun createInstance(scope: Scope): ClientCoreNavigationApiOutput {
		return ClientCoreNavigationApiOutput(
	
		)
	}

	/**
	 * All five flags return false: there is no scope or singleton annotation, so each request gets
	 * a fresh instance.
	 */
	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

}
