/*
 * Sends the request, and on an unaccepted response or an I/O failure rebuilds it for the next host
 * of the CdnAttempt tagged on it. After an I/O failure it first reads one network state and throws
 * NoNetworkConnection if the device is disconnected. The loop ends by returning a response,
 * rethrowing the failure, or throwing NoCdnAvailable once the attempt has no host left.
 */
package app.cdn.request

import app.network2.NetworkMonitor
import com.garvolor.cdn.data.exception.NoCdnAvailable
import com.garvolor.cdn.data.exception.NoNetworkConnection
import java.io.IOException
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class CdnRequestInterceptor(
        private val requestBuilder: CdnRequestBuilder,
        private val networkManager: NetworkMonitor
) : Interceptor {

    // Retries the request on the next CDN host of its attempt until one answers successfully.
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val path = request?.url?.b()
        while (true) {
            try {
                val response = chain.proceed(request)
                if (response.h()) {
                    return response
                }
                // Closes the rejected response before retrying, so its body and connection are
                // released.
                response.close()
            } catch (exception: IOException) {
                // Blocks the OkHttp thread until the first network state is emitted.
                runBlocking {
                    if (networkManager.networkStates().asFlow().take(1).first() == NetworkMonitor.NetworkState.DISCONNECTED) {
                        throw NoNetworkConnection(path)
                    }
                }
                // Rethrows when the request has no attempt tag (null != false is true) or its
                // attempt was cancelled; only a live attempt leads to a retry.
                if (request.tag(CdnAttempt::class.java)?.isCancelled() != false) {
                    throw exception
                } else {
                    exception.printStackTrace()
                }
            }
            val attempt = request?.tag(CdnAttempt::class.java)
            // nextHost also counts a complaint against the host that just failed. The rebuilt
            // request keeps the same attempt tag, because newBuilder copies tags.
            request =
                    attempt
                            ?.nextHost()
                            ?.let {
                                request
                                        .newBuilder()
                                        .url(it)
                                        .build()
                            }
                            ?: throw NoCdnAvailable(path)
        }
    }

}
