/*
 * Adds app and device identification headers to each outgoing OkHttp request. onStateChanged
 * supplies the current HeaderData, which is held in an atomic reference, so intercept on any
 * network thread reads the latest whole snapshot. Until the first update, requests proceed without
 * these headers and an error is logged for each one.
 */
package app.di.image

import app.domain.repository.HeaderData
import app.logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.atomic.AtomicReference

class DefaultHeaderInterceptor : HeaderInterceptor {
    /**
     * Holds null until onStateChanged first runs, and is replaced whole on each later update.
     */
    val headerData = AtomicReference<HeaderData?>(null)

    override fun onStateChanged(headerData: HeaderData) {
        this.headerData.set(headerData)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        val data = headerData.get()

        // Without header data the request goes out unchanged
        if (data == null) {
            Logger.logError(Exception("no header data is provided"))
            return chain.proceed(builder.build())
        }

        // Optional identifiers are added only when present. header() replaces any existing value
        // with the same name rather than appending another one.
        data.idfa
            ?.let { builder.header("X-IDFA", it) }

        data.uid
            ?.let { builder.header("X-IDFV", it) }

        builder.header("X-Platform", data.platform)
        builder.header("X-Current-Time", data.currentTime)
        builder.header("X-GDID", data.gid)
        builder.header("X-App-Version", data.appVersion)
        data.deviceResolution?.let {
            // Width and height are joined with "x", so 1080 and 2400 give "1080x2400".
            val resolution = "${it.width}x${it.height}"
            builder.header("X-Device-Resolution", resolution)
        }
        builder.header("X-Device-Type", data.deviceType.label)
        builder.header("X-Locale", data.locale)
        data.osVersion?.let {
            builder.header("X-OS-Version", it)
        }
        builder.header("X-Bundle-Id", data.bundleId)
        builder.header("X-Display-Orientation", data.orientation)
        return chain.proceed(builder.build())
    }
}
