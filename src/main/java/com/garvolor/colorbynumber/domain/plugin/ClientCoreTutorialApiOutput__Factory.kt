/*
 * Toothpick factory for ClientCoreTutorialApiOutput, which has no dependencies, so createInstance
 * just calls the empty constructor.
 */
package com.garvolor.colorbynumber.domain.plugin

import toothpick.Factory
import toothpick.Scope

class ClientCoreTutorialApiOutput__Factory : Factory<ClientCoreTutorialApiOutput> {

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * No lookup is made, and because the binding is unscoped each request returns a distinct
	 * instance.
	 */
	override fun createInstance(scope: Scope): ClientCoreTutorialApiOutput {
		return ClientCoreTutorialApiOutput(
	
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
