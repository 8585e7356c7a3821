/*
 * Fetches image bytes over HTTP for Glide. loadData takes an OkHttp Call for the URL from the
 * provider and enqueues it through the Firebase performance wrapper. The fetcher is itself the
 * OkHttp Callback, so the async result comes back to onResponse or onFailure. A successful
 * response with a body is wrapped in a length-checked stream and passed to Glide's data callback;
 * any other outcome is reported as a failure. The body, the stream and the Glide callback are kept
 * in fields so that cleanup can close and drop them once Glide is done with the data.
 */
package app.imageloader

import app.imageloader.holder.ImageLoaderHolder.OkHttpProvider
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.util.ContentLengthInputStream
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

class HttpStreamFetcher(
    private val httpClient: OkHttpProvider,
    private val imageLoaderUrl: ImageLoaderUrl,
): DataFetcher<InputStream>, Callback {
    private var stream: InputStream? = null
    private var responseBody: ResponseBody? = null
    private var callback: com.bumptech.glide.load.data.DataFetcher.DataCallback<in java.io.InputStream>? = null
    /**
     * Volatile because cancel may run on a different thread from loadData, and it must see the
     * Call that loadData stored.
     */
    @Volatile private var call: Call? = null

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun cleanup() {
        try {
            // A failure to close the stream is swallowed so that the body below still gets closed.
            stream?.close()
        } catch (e: IOException) {
            //ignore
        }
        responseBody?.close()
        // Clearing the callback means an OkHttp result that arrives after cleanup reaches nobody,
        // since both handlers call it through a null check.
        callback = null
    }



    override fun cancel() {
        call?.cancel()
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun loadData(priority: Priority, callback: com.bumptech.glide.load.data.DataFetcher.DataCallback<in java.io.InputStream>) {
        this.callback = callback
        // The provider is indexed by URL and may yield null; in that case nothing is enqueued.
        call = httpClient[imageLoaderUrl.url]
        call?.let { 
            FirebasePerfOkHttpClient.enqueue(it, this)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        callback?.onLoadFailed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        // If the response is unsuccessful or has no body, the chain falls through to the run
        // block. For example, a 404 closes any body that is present and reports HttpException with
        // the response message and code 404.
        response.takeIf {
            it.isSuccessful
        }?.body.takeUnless {
            it == null
        }?.also {
            responseBody = it
            val contentLength = it.contentLength()
            // OkHttp gives -1 as contentLength when the length is unknown; Glide's
            // ContentLengthInputStream checks the bytes read against the length it is given.
            stream = ContentLengthInputStream.obtain(it.byteStream(), contentLength)
            callback?.onDataReady(stream)
        } ?: run {
            response.body?.close()
            callback?.onLoadFailed(HttpException(response.message, response.code))
        }
    }

}
