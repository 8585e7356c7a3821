/*
 * Toothpick factory for ClientCoreSupportApiOutput, which needs only an ISupportInteractor looked
 * up from the given scope. The target scope is the given scope itself.
 */
package com.garvolor.colorbynumber.domain.plugin

import toothpick.Factory
import toothpick.Scope

class ClientCoreSupportApiOutput__Factory : Factory<ClientCoreSupportApiOutput> {

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun createInstance(scope: Scope): ClientCoreSupportApiOutput {
		val targetScope = getTargetScope(scope)
		// The single dependency is resolved on each call. Because every flag below is false, each
		// created instance holds whatever interactor the scope returns at that moment.
		return ClientCoreSupportApiOutput(
			(targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.ISupportInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.ISupportInteractor)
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
