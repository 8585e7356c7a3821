/*
 * Turns the injected INativeNetworkApi and Moshi converter into a StatsServerApi built over the
 * StatsApiService interface.
 */
package com.garvolor.colorbynumber.data.di

import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.network.INativeNetworkApi
import com.garvolor.colorbynumber.data.network.StatsApiService
import com.garvolor.colorbynumber.data.api.StatsServerApi
import com.garvolor.vbplugin.PluginApi
import retrofit2.converter.moshi.MoshiConverterFactory

class StatsApiProvider @Inject constructor(
    private val nativeNetworkApi: INativeNetworkApi,
    private val moshiConverterFactory: MoshiConverterFactory
) : Provider<StatsServerApi> {

    /**
     * Each get() builds a new API object; the host comes from the PluginApi.HOST_PROPERTY system
     * property, or from PluginApi.DEFAULT_HOST when that property is unset.
     */
    override fun get(): StatsServerApi {
        // The leading flag keeps its default value.
        val api = nativeNetworkApi.buildNetworkApi(
            clientConfigurator = {},
            apiClass = StatsApiService::class.java,
            converterFactory = moshiConverterFactory,
            urlProvider = { System.getProperty(PluginApi.HOST_PROPERTY, PluginApi.DEFAULT_HOST) }
        )
        
        // The cast fails with ClassCastException unless the built object implements
        // StatsServerApi.
        return api as StatsServerApi
    }
}
