/*
 * Inflates layouts on a background thread and hands each finished view back on the main
 * dispatcher. init must run first: it launches one long-lived consumer on a computation dispatcher
 * capped at one thread. That consumer takes requests from an unbounded channel in send order,
 * inflates each against its container without attaching it, then switches to main for the
 * callback. inflate only queues a request, and throws IllegalStateException if init has not run.
 */
package com.garvolor.common.mvvm.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater
import com.garvolor.logger.Logger
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.logger.logError
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AsyncLayoutInflater @Inject constructor(
    private val dispatchers: IDispatchers,
    private val coroutineScope: ICoroutineScope,
) : IAsyncLayoutInflater {

    /**
     * A cap of one means inflations run strictly one after another, never in parallel.
     */
    private val inflationDispatcher = dispatchers.computation.limitedParallelism(MAX_INFLATE_THREADS)

    private val requestChannel = Channel<InflateRequest>(Channel.UNLIMITED)

    @Volatile
    private var isInitialized: Boolean = false

    override fun init() {
        coroutineScope.launch(inflationDispatcher) {
            for (request in requestChannel) {
                // attachToRoot is false: the container only lends its context and layout params,
                // and the callback decides where the view goes.
                val rootView = LayoutInflater.from(request.container.context)
                    .inflate(request.inflatedResource, request.container, false)
                withContext(dispatchers.main) {
                    request.onFinish(rootView)
                }
            }
        }
        isInitialized = true
    }

    override fun inflate(
        container: ViewGroup,
        inflatedResource: Int,
        onFinish: (View) -> Unit,
    ) {
        check(isInitialized) {
            "Before using AsyncLayoutInflaterApi.IAsyncLayoutInflater need call init!"
        }

        val request = InflateRequest(container, inflatedResource, onFinish)

        // With unlimited capacity a send only fails once the channel is closed; the request is
        // then logged and dropped, and onFinish never runs.
        requestChannel.trySend(request)
            .onFailure { logError("Cannot inflate view!", Logger) }
    }

    class InflateRequest(
        val container: ViewGroup,
        val inflatedResource: Int,
        val onFinish: (View) -> Unit,
    )

    companion object {
        private const val MAX_INFLATE_THREADS = 1
    }
}
