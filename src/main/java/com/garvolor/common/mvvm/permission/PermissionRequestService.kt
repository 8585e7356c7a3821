/*
 * Turns Android's callback-based permission requests into flows. Each request gets a fresh request
 * code and a channel, is stored in pendingRequests under that code, and is sent to the main
 * activity through ActivityCompat. The request completes when the collector started by init sees a
 * result with a matching code. Completion sends one answer, closes the channel and removes the
 * entry, so the returned flow emits at most once and then ends. Rationale checks read the main
 * activity directly and return a failure when there is none.
 */
package com.garvolor.common.mvvm.permission

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionResultProvider
import permission.Permission
import com.garvolor.common.mvvm.api.PermissionDomainApi.PermissionAnswer
import com.garvolor.common.mvvm.api.PermissionDomainApi.PermissionResult
import com.garvolor.logger.Logger
import com.garvolor.common.coroutines.ICoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import com.garvolor.common.utils.failure
import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService
import com.garvolor.common.lifecycle.getMainActivityInstance
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionRequestService
import com.garvolor.common.mvvm.permission.toAndroidPermission
import com.garvolor.common.mvvm.permission.toModel
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class PermissionRequestService @Inject constructor(
    private val activityTracker: IActivityLifecycleService,
    private val permissionResultProvider: IPermissionResultProvider,
    private val coroutineScope: ICoroutineScope,
) : IPermissionRequestService {

    /**
     * Keyed by request code. An entry lives from executeRequest until finishRequest; results for
     * unknown codes are only logged.
     */
    private val pendingRequests = mutableMapOf<Int, PendingRequest>()
    /**
     * incrementAndGet hands out codes 1, 2, 3 and so on to successive requests.
     */
    private val requestCounter = AtomicInteger(0)

    override fun init() {
        permissionResultProvider.permissionResultFlow
            .onEach { handlePermissionResult(it) }
            .launchIn(coroutineScope)
    }

    private fun handlePermissionResult(result: PermissionResult) {
        val request = pendingRequests[result.requestCode] ?: run {
            Logger.instance.d("no pending request for code ${result.requestCode}")
            return
        }
        // Granted only when every requested permission was granted
        val answer = if (result.grantResults.isNotEmpty() &&
            result.grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) PermissionAnswer.GRANTED else PermissionAnswer.DENIED
        finishRequest(request, answer)
    }

    // Registers the request and asks the main activity; returns false when there is no activity
    private fun executeRequest(request: PendingRequest): Boolean {
        pendingRequests[request.requestCode] = request
        // The request is registered before the activity check, so when there is no activity the
        // entry stays until the caller's finishRequest removes it.
        val activity = getMainActivityInstance(activityTracker) ?: return false

        ActivityCompat.requestPermissions(
            activity,
            toAndroidPermission(request.permission),
            request.requestCode,
        )
        return true
    }

    override fun requestPermission(
        permission: Permission,
    ): Flow<PermissionAnswer> {
        val pendingRequest = PendingRequest(
            permission = permission,
            requestCode = requestCounter.incrementAndGet(),
            channel = Channel(1),
        )

        // onStart defers the system request until the flow is collected; with no activity, the
        // collector gets DENIED immediately.
        return pendingRequest.channel.receiveAsFlow()
            .onStart {
                if (!executeRequest(pendingRequest)) {
                    finishRequest(pendingRequest, PermissionAnswer.DENIED)
                }
            }
    }

    private fun finishRequest(request: PendingRequest, answer: PermissionAnswer) {
        // Sending before closing matters: a closed channel still delivers its buffered answer
        // before the flow completes.
        request.channel.trySend(answer)
        request.channel.close()
        pendingRequests.remove(request.requestCode)
    }

    override fun shouldShowPermissionRationale(permission: Permission): Result<Boolean> {
        val activity = getMainActivityInstance(activityTracker) ?: return Result.failure("no activity")
        // toModel yields entries, and only those with applies set are checked. The result is true
        // when any applicable entry needs a rationale, and false when none applies.
        val contractions = toModel(permission).filter { it.applies }
        return Result.success(contractions.isNotEmpty() && contractions.any {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it.value)
        })
    }

    /**
     * The default is a rendezvous channel; requestPermission passes Channel(1) instead so the
     * answer can be sent without a waiting receiver.
     */
    class PendingRequest(
        val permission: Permission,
        val requestCode: Int,
        val channel: Channel<PermissionAnswer> = Channel(),
    )
}
