package com.garvolor.cdn.api

import app.cache.HostList
import app.cdn.host.CdnBalancerImpl
import app.cdn.host.CdnHostRepository
import com.garvolor.cdn.data.CdnClientImpl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

/**
 * The CDN module's API: the client that fetches files from the CDN hosts and the repository
 * holding those hosts (filled from meta's resource hosts).
 */
interface CdnApi {
    val cdnClient: CdnClient
    val cdnBalancerRepository: CdnBalancerRepository
}

/**
 * Fetches files by their path on the CDN; the host is chosen by the balancer.
 */
interface CdnClient {
    /** The body of the file at [path] (relative to a CDN host); throws when no host answers it. */
    suspend fun requestStream(path: String): ResponseBody
}

/**
 * The list of CDN hosts the balancer picks from.
 */
typealias CdnBalancerRepository = CdnHostRepository

/**
 * Builds the CDN module: a host list (empty until its first update; reads wait for it), a
 * balancer over it and an OkHttp client.
 */
fun createCdnApi(): CdnApi {
    val hostRepository = HostList()
    val client = CdnClientImpl(OkHttpClient(), CdnBalancerImpl(hostRepository))
    return object : CdnApi {
        override val cdnClient: CdnClient = client
        override val cdnBalancerRepository: CdnBalancerRepository = hostRepository
    }
}
