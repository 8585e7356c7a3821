/*
 * Runs a suspend block once after a delay, in a GlobalScope coroutine started with the context
 * from createMaybe, and returns its Job.
 */
package app.di

import app.core.RequestProvider
import app.domain.executor.TimeoutRunner
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimerScheduler(
    private val scopeProvider: RequestProvider
) : TimeoutRunner {
    override suspend fun runWithTimeout(timeout: Long, block: suspend () -> Unit): Job {
        return GlobalScope.launch(scopeProvider.createMaybe()) {
            // Cancelling the returned Job during this delay stops block from ever running.
            delay(timeout)
            block()
        }
    }
}
