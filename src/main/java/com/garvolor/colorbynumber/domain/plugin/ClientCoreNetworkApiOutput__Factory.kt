/*
 * Toothpick factory for ClientCoreNetworkApiOutput. The class takes no constructor arguments, so
 * no scope lookup happens.
 */
package com.garvolor.colorbynumber.domain.plugin

import toothpick.Factory
import toothpick.Scope

class ClientCoreNetworkApiOutput__Factory : Factory<ClientCoreNetworkApiOutput> {

	/**
	 * Returns the incoming scope unchanged because the class is bound to no scope of its own, so
	 * every request builds a new, unshared instance.
	 */
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun createInstance(scope: Scope): ClientCoreNetworkApiOutput {
		return ClientCoreNetworkApiOutput(
	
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
