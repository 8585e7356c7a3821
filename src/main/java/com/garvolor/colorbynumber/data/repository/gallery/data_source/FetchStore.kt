package com.garvolor.colorbynumber.data.repository.gallery.data_source

import com.garvolor.colorbynumber.data.api.ColorServerApi
import java.io.InputStream

/**
 * Fetches the store from the content server; any thrown exception comes back as a failed Result.
 */
internal suspend fun fetchStore(serverApi: ColorServerApi): Result<InputStream> =
    runCatching { serverApi.getStore() }
