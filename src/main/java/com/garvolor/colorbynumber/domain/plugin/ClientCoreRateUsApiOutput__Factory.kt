package com.garvolor.colorbynumber.domain.plugin

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for ClientCoreRateUsApiOutput. Every annotation flag is false, so the binding
 * is unscoped and resolved from the caller's scope.
 */
class ClientCoreRateUsApiOutput__Factory : Factory<ClientCoreRateUsApiOutput> {

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun createInstance(scope: Scope): ClientCoreRateUsApiOutput {
		val targetScope = getTargetScope(scope)
		// Arguments are passed in constructor order: router, activity tracker, application scope,
		// interactor. Each must be resolvable in the target scope.
		return ClientCoreRateUsApiOutput(
			(targetScope.getInstance(rateus.ICustomRateUsRouter::class.java) as rateus.ICustomRateUsRouter),
			(targetScope.getInstance(lifecycle.IDomainActivityTracker::class.java) as lifecycle.IDomainActivityTracker),
			(targetScope.getInstance(coroutines.IApplicationScope::class.java) as coroutines.IApplicationScope),
			(targetScope.getInstance(interactor.IRateUsCommunicatorInteractor::class.java) as interactor.IRateUsCommunicatorInteractor)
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
