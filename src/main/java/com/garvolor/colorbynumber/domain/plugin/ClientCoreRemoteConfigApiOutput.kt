/*
 * Applies a remote config delivered as a JSON string. The string is parsed with IJsonService and
 * the result is stored in IRemoteConfigRepository, all inside a coroutine on the application
 * scope.
 */
package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICoreRemoteConfigApi
import com.garvolor.vbplugin.domain.core.apis.ICoreRemoteConfigApiOutput
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Inject
import com.garvolor.colorbynumber.data.IJsonService
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository

class ClientCoreRemoteConfigApiOutput @Inject constructor(
	private val dispatchers: IDispatchers,
	private val applicationScope: IApplicationScope,
	private val remoteConfigRepository: IRemoteConfigRepository,
	private val jsonService: IJsonService,
) : ICoreRemoteConfigApiOutput {

	override fun update(json: String) {
		// Parsing runs inside the coroutine on dispatchers.io, so update returns at once and a
		// parse failure is not thrown from update. Separate calls launch separate coroutines, and
		// nothing here orders them.
		applicationScope.launch(
			context = dispatchers.io,
			block = {
				remoteConfigRepository.updateConfig(jsonService.parseRemoteConfig(json))
			},
		)
	}

}
