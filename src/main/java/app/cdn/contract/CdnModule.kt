/*
 * Declares the CDN module's contract: a host repository, and a chainable builder that collects
 * OkHttp interceptors and a cache, then produces a factory that turns a path into an OkHttp Call.
 */
package app.cdn.contract

import app.cdn.host.CdnHostRepository
import app.network2.NetworkMonitor
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Interceptor

interface CdnModule {

    val hostRepository: CdnHostRepository
    val builder: CdnClientBuilder

    interface NetworkManagerProvider {

        val networkManager: NetworkMonitor
    }

    interface CdnClientBuilder {

        fun addInterceptor(interceptor: Interceptor): CdnClientBuilder

        fun addNetworkInterceptor(interceptor: Interceptor): CdnClientBuilder

        fun setCache(cache: Cache): CdnClientBuilder

        fun build(): CdnCallFactory
    }

    interface CdnCallFactory {

        fun createCall(path: String): Call
    }
}
