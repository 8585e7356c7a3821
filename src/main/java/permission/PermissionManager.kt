/*
 * Issues runtime permission requests and gives each caller a Flow of PermissionResult. request
 * numbers the call, stores it in pendingRequests and asks the current activity, if any.
 * finishRequest later sends the result, closes the channel and drops the entry. request casts this
 * to ActivityPermissionRequester, so any other subclass throws. With no activity, the request
 * stays pending until finishRequest.
 */
package permission

import androidx.core.app.ActivityCompat
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.concurrent.atomic.AtomicInteger

internal abstract class PermissionManager {

    val pendingRequests: MutableMap<Int, PermissionRequest> = LinkedHashMap()
    /**
     * Incremented before use, so the first request code is 1.
     */
    val requestCode = AtomicInteger(0)

    /**
     * The conflated channel keeps the latest value, so a result sent before collection is not
     * lost.
     */
    data class PermissionRequest(
        val permissions: List<Permission>,
        val requestCode: Int,
        val channel: Channel<PermissionResult> = Channel(Channel.CONFLATED)
    )

    fun request(permissions: List<Permission>): Flow<PermissionResult> {
        val request = PermissionRequest(permissions, requestCode.incrementAndGet())
        pendingRequests[request.requestCode] = request
        // Ask the current activity, if any, for the permissions
        val activity = (this as ActivityPermissionRequester).activityRef.get()
        if (activity != null) {
            val names = request.permissions.map { it.manifestName }.toTypedArray()
            ActivityCompat.requestPermissions(activity, names, request.requestCode)
        }
        val channel = request.channel
        return channel.receiveAsFlow()
    }

    fun finishRequest(pending: PermissionRequest, result: PermissionResult) {
        // A second finish sends nothing, but the map entry is removed either way.
        if (!pending.channel.isClosedForSend) {
            pending.channel.trySend(result)
            pending.channel.close()
        }
        pendingRequests.remove(pending.requestCode)
    }

}
