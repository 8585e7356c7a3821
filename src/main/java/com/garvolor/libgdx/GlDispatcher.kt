/*
 * Queues blocks for the GL thread and hands them, oldest first, to the attached layout's
 * postRunnable. While no layout is attached, blocks wait in the queue. run and setLibgdxLayout are
 * synchronized and drain the queue the same way, so attaching a layout flushes everything queued
 * before it. runAnimation and runSuspended wrap their block and queue it through run.
 */
package com.garvolor.libgdx

import animation.AnimationCallback
import com.garvolor.logger.Logger
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IGlDispatcher
import gdxsupport.ResumingCallback
import java.util.concurrent.LinkedBlockingQueue
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import xd.e1_2

public class GlDispatcher @Inject constructor() : IGlDispatcher {

    private var libgdxLayout: e1_2? = null

    private val pendingTasks: LinkedBlockingQueue<() -> Unit> = LinkedBlockingQueue()
    private val threadNamePrefix = "Garvolor GLThread "

    override fun checkIsGlThread() {
        val th = Thread.currentThread()
        val name = th.name
        // The GL thread is recognized only by this thread-name prefix.
        if (!name.startsWith(threadNamePrefix)) {
            throw Exception("wrong thread, expected GL thread, current: $th")
        }
    }

    @Synchronized
    override fun run(block: () -> Unit) {
        pendingTasks.add(block)

        // Hand queued tasks to the layout while one is attached
        while (true) {
            libgdxLayout ?: return
            val action = pendingTasks.poll() ?: return
            libgdxLayout?.postRunnable { action() }
        }
    }

    override fun runAnimation(block: () -> Unit) {
        run(AnimationCallback(4, this, block))
    }

    override suspend fun <T> runSuspended(
        block: () -> T?
    ): T? {
        // The coroutine stays suspended until the ResumingCallback holding this continuation
        // resumes it.
        return suspendCoroutine { suspension ->
            run(ResumingCallback(suspension, block))
        }
    }

    @Synchronized
    public fun setLibgdxLayout(layout: e1_2?) {
        // Detaching while tasks are still queued logs the count; those tasks stay queued for the
        // next layout.
        if (layout == null && pendingTasks.isNotEmpty()) {
            Logger.log("remaining count is ${pendingTasks.size}")
            Logger.nonFatal(Exception("queue is not empty"))
        }
        // The layout is assigned before draining, so queued tasks go to the new layout in FIFO
        // order.
        libgdxLayout = layout

        while (true) {
            libgdxLayout ?: return
            val action = pendingTasks.poll() ?: return
            libgdxLayout?.postRunnable { action() }
        }
    }
}
