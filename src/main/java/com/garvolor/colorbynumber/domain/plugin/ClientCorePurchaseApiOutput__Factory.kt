/*
 * Toothpick factory for ClientCorePurchaseApiOutput, built without arguments because the class has
 * no constructor parameters.
 */
package com.garvolor.colorbynumber.domain.plugin

import toothpick.Factory
import toothpick.Scope

class ClientCorePurchaseApiOutput__Factory : Factory<ClientCorePurchaseApiOutput> {

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun createInstance(scope: Scope): ClientCorePurchaseApiOutput {
		return ClientCorePurchaseApiOutput(
	
		)
	}

	/**
	 * These false answers mark the binding as unscoped and non-singleton, so Toothpick calls
	 * createInstance for every request.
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
