/*
 * Turns a path into a traced OkHttp call aimed at the first usable host of a fresh attempt.
 */
package app.cdn.request

import app.cdn.contract.CdnModule
import com.garvolor.cdn.data.exception.NoCdnHostsWasSet
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class CdnCallFactoryImpl(
        private val client: OkHttpClient,
        private val requestBuilder: CdnRequestBuilder
) : CdnModule.CdnCallFactory {

    override fun createCall(path: String): Call {
        val attempt = requestBuilder.balancer.findHost(path)
        // The attempt rides along as a request tag, so CdnRequestInterceptor can move on to the
        // next host and TracedCall can cancel it. With no usable host, NoCdnHostsWasSet is thrown
        // before any call is made.
        val request =
                attempt.nextHost()?.let { Request.Builder().url(it).tag(CdnAttempt::class.java, attempt).build() }
                        ?: throw NoCdnHostsWasSet()
        return TracedCall(client.newCall(request))
    }
}
