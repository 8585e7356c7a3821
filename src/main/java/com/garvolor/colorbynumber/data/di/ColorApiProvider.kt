/*
 * Builds the ColorApi network client through the native network API, using the Moshi converter for
 * bodies and taking the host and headers from the core network API and the constants repository.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.colorbynumber.data.network.ColorApi
import com.garvolor.colorbynumber.data.network.ColorApiService
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.network.INativeNetworkApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.converter.moshi.MoshiConverterFactory

class ColorApiProvider @Inject constructor(
    private val nativeNetworkApi: INativeNetworkApi,
    private val moshiConverterFactory: MoshiConverterFactory,
    private val applicationScope: IApplicationScope,
    private val coreNetworkApi: ICoreNetworkApi,
    private val constantsRepository: IConstantsRepository,
    private val contentTypeRepository: IContentTypeRepository
) : Provider<ColorApi> {
    /**
     * Host and headers are passed as functions, not values, so buildNetworkApi reads them through
     * these lambdas rather than receiving them fixed here; the result is cast to ColorApi and
     * throws ClassCastException if it does not implement it.
     */
    override fun get(): ColorApi =
        nativeNetworkApi.buildNetworkApi(
            host = { coreNetworkApi.getHost() },
            api = ColorApiService::class.java,
            converterFactory = moshiConverterFactory,
            headers = { constantsRepository.getHeaders() }
        ) as ColorApi
}
