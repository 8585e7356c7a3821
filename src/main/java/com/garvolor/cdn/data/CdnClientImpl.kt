package com.garvolor.cdn.data

import app.cdn.request.CdnAttempt
import app.cdn.request.CdnBalancer
import com.garvolor.cdn.api.CdnClient
import com.garvolor.cdn.data.exception.NoCdnAvailable
import com.garvolor.cdn.data.exception.NoCdnHostsWasSet
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * The CDN client: asks the balancer for an attempt over the hosts and requests the path on each
 * host in turn until one answers successfully (as CdnCallFactoryImpl and CdnRequestInterceptor do).
 */
class CdnClientImpl(
    private val client: OkHttpClient,
    private val balancer: CdnBalancer,
) : CdnClient {

    override suspend fun requestStream(path: String): ResponseBody {
        val attempt = balancer.findHost(path)
        var url = attempt.nextHost() ?: throw NoCdnHostsWasSet()
        while (true) {
            val request = Request.Builder().url(url).tag(CdnAttempt::class.java, attempt).build()
            try {
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    return response.body!!
                }
                response.close()
            } catch (exception: IOException) {
                if (attempt.isCancelled()) throw exception
                exception.printStackTrace()
            }
            url = attempt.nextHost() ?: throw NoCdnAvailable(path)
        }
    }
}
