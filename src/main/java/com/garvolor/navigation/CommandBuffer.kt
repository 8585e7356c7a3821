/*
 * Queues navigation commands on the main thread and hands them to whichever navigator is attached.
 * executeCommands appends to pendingCommands and flushes only when a navigator is present.
 * attachNavigator flushes the backlog into the new navigator before publishing it. detachNavigator
 * leaves queued commands waiting for the next attach.
 */
package com.garvolor.navigation

import android.os.Looper
import com.garvolor.common.coroutines.IDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import navigator.Navigator
import navigator.NavigatorHost
import javax.inject.Inject

class CommandBuffer @Inject constructor(
    private val dispatchers: IDispatchers
) : NavigatorHost {
    private val pendingCommands: MutableList<Any> = mutableListOf()
    private val navigatorState: MutableStateFlow<Navigator?> = MutableStateFlow(null)
    private val applyingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private fun assertMainThread() {
        if (!Looper.getMainLooper().isCurrentThread) {
            throw Exception("Wrong thread, expected main")
        }
    }

    override fun attachNavigator(navigator: Navigator) {
        assertMainThread()
        flushPendingCommands(navigator)
        navigatorState.value = navigator
    }

    /**
     * Snapshots and clears the queue, then applies the snapshot as one batch. A nested call made
     * while a batch is applying only puts its commands back. On success it recurses to drain
     * commands queued in the meantime. On failure the batch returns to the front, so [A, B]
     * failing while C was queued ends as [A, B, C].
     */
    private fun flushPendingCommands(navigator: Navigator) {
        if (pendingCommands.isNotEmpty()) {
            val commands = pendingCommands.toList()
            pendingCommands.clear()
            if (commands.isNotEmpty()) {
                if (applyingState.value) {
                    pendingCommands.addAll(commands)
                    return
                }
                applyingState.value = true
                val applied = navigator.applyCommands(commands)
                applyingState.value = false
                if (applied) {
                    flushPendingCommands(navigator)
                } else {
                    pendingCommands.addAll(0, commands)
                }
            }
        }
    }

    override fun detachNavigator() {
        assertMainThread()
        navigatorState.value = null
    }

    fun executeCommands(commands: List<Any>) {
        assertMainThread()

        pendingCommands.addAll(commands)
        navigatorState.value?.let {
            flushPendingCommands(it)
        }
    }

    override suspend fun getBackStack(): List<Any> = withContext(
        dispatchers.main.immediate
    ) {
        navigatorState.value?.getBackStack() ?: emptyList()
    }
}
