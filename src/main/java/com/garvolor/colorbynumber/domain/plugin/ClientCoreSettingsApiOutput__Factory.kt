/*
 * Toothpick factory for ClientCoreSettingsApiOutput. The class has no constructor parameters, so
 * it is built without consulting the scope.
 */
package com.garvolor.colorbynumber.domain.plugin

import toothpick.Factory
import toothpick.Scope

class ClientCoreSettingsApiOutput__Factory : Factory<ClientCoreSettingsApiOutput> {

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * Each call creates a new object because the class has no scope or singleton annotation.
	 */
	override fun createInstance(scope: Scope): ClientCoreSettingsApiOutput {
		return ClientCoreSettingsApiOutput(
	
		)
	}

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
