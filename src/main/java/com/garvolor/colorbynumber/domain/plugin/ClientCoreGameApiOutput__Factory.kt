/*
 * Builds ClientCoreGameApiOutput for Toothpick by resolving an IApplicationScope, an
 * IGameInterruptedInteractor and an IDateTimeProvider from the scope it is handed. Every
 * annotation flag answers false, so the binding is unscoped and createInstance runs again for each
 * request.
 */
package com.garvolor.colorbynumber.domain.plugin

import toothpick.Factory
import toothpick.Scope

class ClientCoreGameApiOutput__Factory : Factory<ClientCoreGameApiOutput> {

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun createInstance(scope: Scope): ClientCoreGameApiOutput {
		val targetScope = getTargetScope(scope)
		// The arguments are positional, so their order must match the constructor's parameter
		// order. A dependency with no binding surfaces from getInstance before the constructor is
		// reached.
		return ClientCoreGameApiOutput(
			(targetScope.getInstance(com.garvolor.common.coroutines.IApplicationScope::class.java) as com.garvolor.common.coroutines.IApplicationScope),
			(targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.IGameInterruptedInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.IGameInterruptedInteractor),
			(targetScope.getInstance(com.garvolor.common.time.IDateTimeProvider::class.java) as com.garvolor.common.time.IDateTimeProvider)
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
