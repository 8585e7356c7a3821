/*
 * Toothpick factory for ClientCoreRemoteConfigApiOutput. It resolves the dispatchers, the
 * application scope, the remote config repository and the JSON service from the scope it receives,
 * then passes them to the constructor in declaration order.
 */
package com.garvolor.colorbynumber.domain.plugin

import toothpick.Factory
import toothpick.Scope

class ClientCoreRemoteConfigApiOutput__Factory : Factory<ClientCoreRemoteConfigApiOutput> {

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun createInstance(scope: Scope): ClientCoreRemoteConfigApiOutput {
		val targetScope = getTargetScope(scope)
		// The four lookups are positional and must follow the constructor's order: dispatchers,
		// application scope, repository, JSON service. Each getInstance call resolves its
		// dependency from targetScope.
		return ClientCoreRemoteConfigApiOutput(
			(targetScope.getInstance(com.garvolor.common.coroutines.IDispatchers::class.java) as com.garvolor.common.coroutines.IDispatchers),
			(targetScope.getInstance(com.garvolor.common.coroutines.IApplicationScope::class.java) as com.garvolor.common.coroutines.IApplicationScope),
			(targetScope.getInstance(com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository::class.java) as com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository),
			(targetScope.getInstance(com.garvolor.colorbynumber.data.IJsonService::class.java) as com.garvolor.colorbynumber.data.IJsonService)
		)
	}

	/**
	 * All flags are false, so the binding is unscoped and a new instance is built per request.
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
