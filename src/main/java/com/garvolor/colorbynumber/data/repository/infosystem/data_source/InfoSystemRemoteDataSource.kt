/*
 * Serves the remote info-system source by forwarding each getInfoSystem call unchanged to the
 * injected ColorServerApi.
 */
package com.garvolor.colorbynumber.data.repository.infosystem.data_source

import com.garvolor.colorbynumber.data.api.ColorServerApi
import javax.inject.Inject

class InfoSystemRemoteDataSource @Inject constructor(
    private val serverApi: ColorServerApi
): IInfoSystemRemoteDataSource {
    override suspend fun getInfoSystem() = serverApi.getInfoSystem()
}
