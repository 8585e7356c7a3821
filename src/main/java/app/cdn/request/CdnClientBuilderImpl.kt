/*
 * Collects interceptors, network interceptors and an optional cache, then builds one OkHttpClient.
 * It wraps that client in a CdnCallFactoryImpl that shares the same CdnRequestBuilder. Each build
 * reads the lists as they stand at that moment. Additions made after a build do not change a
 * client that was already built.
 */
package app.cdn.request

import app.cdn.contract.CdnModule
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class CdnClientBuilderImpl(
        private val requestInterceptor: CdnRequestInterceptor,
        private val requestBuilder: CdnRequestBuilder
) : CdnModule.CdnClientBuilder {

    private val interceptors = mutableListOf<Interceptor>()
    private val networkInterceptors = mutableListOf<Interceptor>()

    private var cache: Cache? = null

    override fun addInterceptor(interceptor: Interceptor): CdnModule.CdnClientBuilder {
        interceptors += interceptor
        return this
    }

    override fun addNetworkInterceptor(interceptor: Interceptor): CdnModule.CdnClientBuilder {
        networkInterceptors += interceptor
        return this
    }

    override fun setCache(cache: Cache): CdnModule.CdnClientBuilder {
        this.cache = cache
        return this
    }

    override fun build(): CdnModule.CdnCallFactory {
        val okHttpClient =
                OkHttpClient.Builder().apply {
                    // Added first, so the host-retry interceptor is the outermost application
                    // interceptor. Each retry it makes passes again through the caller's
                    // interceptors registered after it.
                    addInterceptor(requestInterceptor)
                    interceptors.forEach {
                        addInterceptor(it)
                    }
                    // OkHttp runs network interceptors per network exchange, below the cache, so
                    // responses served from cache skip them.
                    networkInterceptors.forEach {
                        addNetworkInterceptor(it)
                    }
                    // Passes null when setCache was never called, which leaves the client without
                    // a cache.
                    cache(this@CdnClientBuilderImpl.cache)
                }.build()
        return CdnCallFactoryImpl(okHttpClient, requestBuilder)
    }
}
