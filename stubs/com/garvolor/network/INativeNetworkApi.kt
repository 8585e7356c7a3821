// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/** Builds the app's Retrofit APIs for a host and headers the app supplies. */
interface INativeNetworkApi {
    fun <T : Any> buildNetworkApi(
        host: () -> String,
        api: Class<T>,
        converterFactory: Converter.Factory,
        headers: () -> Map<String, String>,
    ): T

    /** The same, for an API whose client the app configures and whose base URL it supplies. */
    fun <T : Any> buildNetworkApi(
        clientConfigurator: OkHttpClient.Builder.() -> Unit,
        apiClass: Class<T>,
        converterFactory: Converter.Factory,
        urlProvider: () -> String,
    ): T
}

/** Plain Retrofit over OkHttp; host and headers are read again for every request. */
class NativeNetworkApi : INativeNetworkApi {
    override fun <T : Any> buildNetworkApi(
        host: () -> String,
        api: Class<T>,
        converterFactory: Converter.Factory,
        headers: () -> Map<String, String>,
    ): T = build(host, api, converterFactory, headers) {}

    override fun <T : Any> buildNetworkApi(
        clientConfigurator: OkHttpClient.Builder.() -> Unit,
        apiClass: Class<T>,
        converterFactory: Converter.Factory,
        urlProvider: () -> String,
    ): T = build(urlProvider, apiClass, converterFactory, { emptyMap() }, clientConfigurator)

    private fun <T : Any> build(
        host: () -> String,
        api: Class<T>,
        converterFactory: Converter.Factory,
        headers: () -> Map<String, String>,
        clientConfigurator: OkHttpClient.Builder.() -> Unit,
    ): T {
        val client = OkHttpClient.Builder()
            .apply(clientConfigurator)
            .addInterceptor { chain ->
                val target = host().toHttpUrl()
                val url = chain.request().url.newBuilder()
                    .scheme(target.scheme)
                    .host(target.host)
                    .port(target.port)
                    .build()
                val request = chain.request().newBuilder().url(url)
                headers().forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(host())
            .client(client)
            .addConverterFactory(converterFactory)
            .build()
            .create(api)
    }
}
