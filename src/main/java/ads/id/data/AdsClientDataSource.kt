/*
 * Resolves the device advertising ID for AdFetcher, giving null when the ID can't be read or ad
 * tracking is limited. getId picks between two lookups. One bridges the androidx
 * AdvertisingIdClient future into a cancellable coroutine, resumed from a listener on a private
 * single-thread executor. The other calls the Play services AdvertisingIdClient inside a coroutine
 * started on the context from the RequestProvider. The provider lookup falls back to the Play
 * services lookup when it yields null, and caught exceptions are printed and mapped to null.
 */
package ads.id.data

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import app.ads.mediation.api.AdFetcher
import androidx.ads.identifier.AdvertisingIdClient
import androidx.ads.identifier.AdvertisingIdInfo
import app.core.RequestProvider
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.common.util.concurrent.ListenableFuture
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class AdsClientDataSource(
    private val dispatchers: RequestProvider,
    private val context: Context,
) : AdFetcher {
    /**
     * Runs FutureResultRunnable, so the provider continuation is always resumed from this one
     * thread.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Only three exception types are caught here; the inner lookups absorb their own failures and
     * return null.
     */
    override suspend fun getId(): String? {
        return try {
            val services =
                MediaSessionCompat.O(context.packageManager)
            // An empty result uses the Play services call alone; otherwise the androidx provider
            // is tried first.
            return if (services.isEmpty()) {
                getAdIdInOldWay()
            } else {
                // A null from the provider, including the limited-tracking case, triggers a second
                // lookup through Play services, which applies the same limit check.
                getAdIdFromProvider() ?: getAdIdInOldWay()
            }
        } catch (ex: GooglePlayServicesNotAvailableException) {
            ex.printStackTrace()
            null
        } catch (ex: GooglePlayServicesRepairableException) {
            ex.printStackTrace()
            null
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }
    }

    private suspend fun getAdIdInOldWay(): String? {
        return coroutineScope {
            async(dispatchers.createMaybe()) {
                // The blocking Play services call runs inside this block, and every branch resumes
                // exactly once so the awaited async always completes.
                suspendCoroutine<String?> { continuation ->
                    try {
                        val adInfo =
                            com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context)
                        val id = adInfo?.let {
                            try {
                                // With limited ad tracking enabled the ID is dropped and null is
                                // returned.
                                if (!it.isLimitAdTrackingEnabled) {
                                    it.id
                                } else {
                                    null
                                }
                            } catch (ex: NullPointerException) {
                                ex.printStackTrace()
                                null
                            }
                        }
                        continuation.resume(id)
                    } catch (ex: GooglePlayServicesNotAvailableException) {
                        ex.printStackTrace()
                        continuation.resume(null)
                    } catch (ex: GooglePlayServicesRepairableException) {
                        ex.printStackTrace()
                        continuation.resume(null)
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                        continuation.resume(null)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        continuation.resume(null)
                    }
                }
            }.await()
        }
    }

    suspend fun getAdIdFromProvider(): String? {
        // The listener is attached before the cancellation handler; cancelling the calling
        // coroutine then cancels the future with interruption allowed.
        return suspendCancellableCoroutine { continuation ->
            val future = AdvertisingIdClient.getAdvertisingIdInfo(context)
            future.addListener(
                FutureResultRunnable(future, continuation),
                executor,
            )
            continuation.invokeOnCancellation(CancelOnFailureHandler(future))
        }
    }

    private class FutureResultRunnable(
        private val future: ListenableFuture<AdvertisingIdInfo>,
        private val continuation: CancellableContinuation<String?>,
    ) : Runnable {
        override fun run() {
            // If the future is not done, or get throws, control falls through to the null resume
            // below.
            if (future.isDone) {
                try {
                    val result = future.get()
                    // A cancelled lookup is not resumed. For example, after CancelOnFailureHandler
                    // cancels the future, get throws CancellationException, the generic catch
                    // absorbs it, and the final check also skips resuming.
                    if (!continuation.isCancelled) {
                        if (!result.isLimitAdTrackingEnabled) {
                            continuation.resume(result.id)
                        } else {
                            continuation.resume(null)
                        }
                    }
                    return
                } catch (ex: NullPointerException) {
                    ex.printStackTrace()
                } catch (ex: ExecutionException) {
                    ex.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            if (!continuation.isCancelled) {
                continuation.resume(null)
            }
        }
    }

    private class CancelOnFailureHandler(
        private val future: ListenableFuture<AdvertisingIdInfo>,
    ) : (Throwable?) -> Unit {
        /**
         * The cause is ignored; any cancellation of the waiting coroutine stops the pending
         * future.
         */
        override fun invoke(ex: Throwable?) {
            future.cancel(true)
        }
    }
}
