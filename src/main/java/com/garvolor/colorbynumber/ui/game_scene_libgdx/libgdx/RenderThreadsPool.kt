/*
 * Runs submitted jobs one after another on a single worker thread, queued without bound.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.garvolor.logger.Logger
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RenderThreadsPool @Inject constructor() {
    private var executor: ThreadPoolExecutor? = null

    fun init() {
        Logger.instance.log("RenderThreadsPool, init")
        executor = ThreadPoolExecutor(
            1, 1, 10_000L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()
        )
    }

    fun dispose() {
        Logger.instance.log("RenderThreadsPool, dispose")
        // shutdownNow interrupts the running job and discards the queued ones.
        executor?.shutdownNow()
        executor = null
    }

    /**
     * Returns null and runs nothing before init or after dispose.
     */
    fun doJob(job: () -> Unit): Future<*>? = executor?.submit(Runnable { job() })

}
