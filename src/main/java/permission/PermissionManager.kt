package permission

import q.a.m2.f
import q.a.m2.k_2
import java.util.concurrent.atomic.AtomicInteger

internal abstract class PermissionManager {

    val pendingRequests: MutableMap<Int, PermissionRequest> = LinkedHashMap()
    /**
     * The first request gets code 1, and each later request gets the next number.
     */
    val requestCode = AtomicInteger(0)

    data class PermissionRequest(
        val permissions: List<Permission>,
        val requestCode: Int,
        val channel: f<PermissionResult> = k_2()
    )

    fun request(permissions: List<Permission>): q.a.n2.f<PermissionResult> {
        // A new code on every call keeps repeated requests for the same permissions apart.
        val request = PermissionRequest(permissions, requestCode.incrementAndGet())
        pendingRequests[request.requestCode] = request
        // Ask the current activity, if any, for the permissions
        val activity = (this as ActivityPermissionRequester).activityRef.get()
        // With no activity, the request stays in pendingRequests until finishRequest removes it.
        if (activity != null) {
            val names = request.permissions.map { it.manifestName }.toTypedArray()
            s.l.e.a.e(activity, names, request.requestCode)
        }
        val channel = request.channel
        return q.a.n2.i(channel)
    }

    fun finishRequest(pending: PermissionRequest, result: PermissionResult) {
        // The result is offered and the channel closed only when v() is false; the entry is
        // removed from pendingRequests either way.
        if (!pending.channel.v()) {
            pending.channel.offer(result)
            pending.channel.close()
        }
        pendingRequests.remove(pending.requestCode)
    }

}
