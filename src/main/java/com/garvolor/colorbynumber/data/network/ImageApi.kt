/*
 * Fetches an image by URL as a stream from the CDN client, which is taken from its provider lazily
 * on the first request.
 */
package com.garvolor.colorbynumber.data.network

import com.garvolor.cdn.api.CdnClient
import javax.inject.Inject
import javax.inject.Provider

class ImageApi @Inject constructor(
    private val cdnClientProvider: Provider<CdnClient>
) {
    private val cdnClient by lazy { cdnClientProvider.get() }

    suspend fun getImage(
        imageUrl: String,
    ) = cdnClient
        .requestStream(imageUrl)
}
