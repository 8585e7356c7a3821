package com.garvolor.colorbynumber.data

import com.garvolor.colorbynumber.data.model.remote_config.RemoteConfigDataResponseModel
import com.garvolor.colorbynumber.domain.model.remote_config.IRemoteConfigRemoteModel

/**
 * Reads and writes remote config JSON: the data model as received, and the domain model the app
 * stores.
 */
interface IJsonService {
    suspend fun decodeRemoteConfig(json: String): Result<RemoteConfigDataResponseModel>
    suspend fun encodeRemoteConfig(remoteConfig: IRemoteConfigRemoteModel): Result<String>
    suspend fun parseRemoteConfig(json: String): IRemoteConfigRemoteModel
}
