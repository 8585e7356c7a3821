package app.cdn.request

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// Reports the call to Firebase Performance and cancels its CDN attempt together with the call.
class TracedCall(private val call: Call) : Call by call {

    /**
     * Marks the attempt cancelled first, so the interceptor rethrows the resulting IOException
     * instead of moving on to the next host.
     */
    override fun cancel() {
        call.request().tag(CdnAttempt::class.java)?.cancel()
        call.cancel()
    }

    @Throws(IOException::class)
    override fun execute(): Response = FirebasePerfOkHttpClient.execute(call)

    override fun enqueue(responseCallback: Callback) {
        FirebasePerfOkHttpClient.enqueue(call, responseCallback)
    }
}
