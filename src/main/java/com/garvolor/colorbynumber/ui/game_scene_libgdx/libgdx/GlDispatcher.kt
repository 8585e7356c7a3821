/*
 * Moves blocks onto the GL thread: run queues each block and, while a layout is attached, posts
 * the queued blocks to it in the order they arrived. setLibgdxLayout attaches or detaches that
 * layout and flushes whatever queued up in the meantime. Both methods hold the object's lock, so
 * only one caller drains the queue at a time. runAnimation and runSuspended build on run: the
 * first adds a thread check inside the posted block, and the second suspends the caller until the
 * block's result or exception arrives.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IGlDispatcher
import com.garvolor.logger.LogTag
import com.badlogic.gdx.backends.android.LibgdxLayoutForFragments
import com.garvolor.logger.Logger
import java.util.concurrent.LinkedBlockingQueue
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import kotlin.system.exitProcess
import com.garvolor.common.platform.IAppInfoTracker

class GlDispatcher @Inject constructor(
    private val appInfoTracker: IAppInfoTracker
): IGlDispatcher {

    /**
     * Blocks wait here in FIFO order while no layout is attached.
     */
    private val pendingBlocks = LinkedBlockingQueue<() -> Unit>()
    private var libgdxLayout: LibgdxLayoutForFragments? = null
    /**
     * checkIsGlThread accepts only threads whose name starts with this prefix.
     */
    private val threadNamePrefix = "Garvolor GLThread "

    override fun checkIsGlThread() {
        val thread = Thread.currentThread()
        val isGlThread = thread.name.startsWith(threadNamePrefix)
        if (!isGlThread) {
            val exception = Exception("wrong thread, expected GL thread, current: $thread")
            if (appInfoTracker.isLogsEnabled) {
                // Builds with logs enabled stop the process right away
                exception.printStackTrace()
                exitProcess(0)
            } else {
                Logger.nonFatal(LogTag("BGA-570"), exception)
                throw exception
            }
        }
    }

    @Synchronized
    override fun run(block: () -> Unit) {
        pendingBlocks.add(block)
        // Queued blocks are handed over only while a layout is attached
        while (true) {
            val layout = libgdxLayout ?: break
            val pendingBlock = pendingBlocks.poll() ?: break
            layout.postRunnable { pendingBlock() }
        }
    }

    override fun runAnimation(block: () -> Unit) {
        run {
            checkIsGlThread()
            block()
        }
    }

    override suspend fun<T> runSuspended(block: () -> T): T = suspendCoroutine { cont ->
        run { cont.resumeWith(runCatching { block() }) }
    }

    @Synchronized
    fun setLibgdxLayout(libgdxLayout: LibgdxLayoutForFragments?) {
        // Detaching a layout while blocks are still queued reports a non-fatal error, but the
        // blocks are kept and go to the next layout that is attached.
        if (libgdxLayout == null && pendingBlocks.isNotEmpty()) {
            Logger.log("remaining count is ${pendingBlocks.size}")
            Logger.nonFatal(Exception("queue is not empty"))
        }
        this.libgdxLayout = libgdxLayout
        while (true) {
            val layout = this.libgdxLayout ?: break
            val pendingBlock = pendingBlocks.poll() ?: break
            layout.postRunnable { pendingBlock() }
        }
    }
}
