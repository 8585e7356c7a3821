/*
 * Toothpick factory for ClientCoreNotificationApiOutput, built with an empty argument list since
 * the class declares no dependencies.
 */
package com.garvolor.colorbynumber.domain.plugin

import toothpick.Factory
import toothpick.Scope

class ClientCoreNotificationApiOutput__Factory : Factory<ClientCoreNotificationApiOutput> {

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * The scope is not consulted here. Adding a constructor parameter to the class would require
	 * resolving it from the scope, as the other factories do.
	 */
	override fun createInstance(scope: Scope): ClientCoreNotificationApiOutput {
		return ClientCoreNotificationApiOutput(
	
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
