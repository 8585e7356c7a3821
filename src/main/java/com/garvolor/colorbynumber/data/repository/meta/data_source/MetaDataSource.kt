/*
 * Fetches meta from the server API on the IO dispatcher and wraps the outcome in a Result.
 */
package com.garvolor.colorbynumber.data.repository.meta.data_source

import com.garvolor.colorbynumber.data.api.ColorServerApi
import com.garvolor.common.coroutines.IDispatchers

import javax.inject.Inject

import kotlinx.coroutines.withContext


class MetaDataSource @Inject constructor(
    private val dispatchers: IDispatchers,
    private val serverApi: ColorServerApi
) : IMetaDataSource {

    override suspend fun getMeta() = withContext(dispatchers.io) {
        // runCatching turns any exception from the call into a failed Result instead of throwing
        // it.
        runCatching { serverApi.getMeta() }
    }
}
