/*
 * Toothpick factory that assembles ClientCoreRateUsApiOutput from four scope lookups: the custom
 * rate-us router, the activity tracker, the application coroutine scope and the rate-us
 * interactor. It returns the given scope as its target, so the lookups and the new object belong
 * to the caller's scope.
 */
package com.garvolor.colorbynumber.domain.plugin

import toothpick.Factory
import toothpick.Scope

class ClientCoreRateUsApiOutput__Factory : Factory<ClientCoreRateUsApiOutput> {

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun createInstance(scope: Scope): ClientCoreRateUsApiOutput {
		val targetScope = getTargetScope(scope)
		// The argument order router, tracker, application scope, interactor matches the @Inject
		// constructor. Reordering either side breaks compilation, since the types differ.
		return ClientCoreRateUsApiOutput(
			(targetScope.getInstance(com.garvolor.colorbynumber.ui.dialogs.rateus.ICustomRateUsRouter::class.java) as com.garvolor.colorbynumber.ui.dialogs.rateus.ICustomRateUsRouter),
			(targetScope.getInstance(com.garvolor.common.lifecycle.IDomainActivityTracker::class.java) as com.garvolor.common.lifecycle.IDomainActivityTracker),
			(targetScope.getInstance(com.garvolor.common.coroutines.IApplicationScope::class.java) as com.garvolor.common.coroutines.IApplicationScope),
			(targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.IRateUsCommunicatorInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.IRateUsCommunicatorInteractor)
		)
	}

	/**
	 * Every flag is false, so no instance is cached and each injection gets its own object.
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
