package com.garvolor.colorbynumber.domain.plugin

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for ClientCoreGameApiOutput. Every annotation flag below returns false, so the
 * binding is treated as unscoped.
 */
class ClientCoreGameApiOutput__Factory : Factory<ClientCoreGameApiOutput> {

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun createInstance(scope: Scope): ClientCoreGameApiOutput {
		val targetScope = getTargetScope(scope)
		// Each dependency is looked up by its interface class, in constructor parameter order.
		// Each must be resolvable from the given scope.
		return ClientCoreGameApiOutput(
			(targetScope.getInstance(coroutines.IApplicationScope::class.java) as coroutines.IApplicationScope),
			(targetScope.getInstance(interactor.IGameInterruptedInteractor::class.java) as interactor.IGameInterruptedInteractor),
			(targetScope.getInstance(time.IDateTimeProvider::class.java) as time.IDateTimeProvider)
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
