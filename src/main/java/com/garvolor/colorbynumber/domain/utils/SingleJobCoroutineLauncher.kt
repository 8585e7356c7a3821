/*
 * Runs at most one action at a time on the fragment's coroutine scope and main dispatcher, and
 * skips calls that arrive while an action holds the lock. The lock is the job field:
 * runLaunchAction sets it once the coroutine starts, the lockForever, lockUntilJobIsDone and
 * lockUntilScreenResumed wrappers decide when it is cleared, and unlock cancels and clears it at
 * any time. Skipped calls made while the screen is resumed are counted, and a single warning is
 * logged once the lock has been held for 3000 ms.
 */
package com.garvolor.colorbynumber.domain.utils

import androidx.lifecycle.Lifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.time.Duration2
import com.garvolor.common.time.ISystemClockProvider
import com.garvolor.logger.Logger
import com.garvolor.logger.logError as logMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class SingleJobCoroutineLauncher @Inject constructor(
    private val params: IFragmentInteractorParams,
    private val dispatchers: IDispatchers,
    private val fragmentLifecycle: IFragmentLifecycle,
    private val systemClockProvider: ISystemClockProvider
) {
    /**
     * Non-null means locked; it is cleared only by unlock or by the release blocks.
     */
    private var job: Job? = null
    /**
     * Limits the skip warning to one per lock.
     */
    private var skipLogged: Boolean = false
    private var attemptCount: Int = 0
    private var lockStartTime: Duration2 = Duration2.zero
    private var lockTrace: Exception? = null

    companion object {
        private const val SKIPPED_ACTION_WARNING_OFFSET = 3000
    }

    /**
     * Returns the new Job, or null when the call was skipped.
     */
    fun launchAction(action: suspend CoroutineScope.() -> Unit): Job? {
        // Skip action if there is still running action
        if (job == null) {
            // Resets the skip bookkeeping and records when, and from which call stack, this lock
            // was taken.
            skipLogged = false
            attemptCount = 0
            lockStartTime = systemClockProvider.getBootTime().milliseconds
            lockTrace = Exception("Actions is locked")
            return params.coroutineScope.launch(context = dispatchers.main.immediate) { runLaunchAction(action) }
        } else if (fragmentLifecycle.getCurrentState() == Lifecycle.State.RESUMED && !skipLogged) {
            attemptCount++
            val timeDiff = systemClockProvider.getBootTime().milliseconds - lockStartTime
            // E.g. locked at boot time 10000 ms and called at 13500 ms gives 3500 ms, so the
            // warning is logged.
            if (timeDiff >= Duration2(milliseconds = SKIPPED_ACTION_WARNING_OFFSET)) {
                Logger.logger.let {
                    it.log("Time diff: ${timeDiff.seconds}")
                    it.log("Attempt count: $attemptCount")
                    // The cause carries the stack of the call that took the lock.
                    lockTrace?.let { exception -> it.nonFatal(Exception("Action was skipped", exception)) }
                        ?: logMessage("Action was skipped", it)
                }
                skipLogged = true
            }
        }
        return null
    }

    fun lockForever(action: suspend () -> Unit): Job? {
        return launchAction { lockForeverBlock(action) }
    }

    fun lockUntilJobIsDone(action: suspend () -> Unit): Job? {
        return launchAction { lockUntilJobIsDoneBlock(action) }
    }

    fun lockUntilScreenResumed(action: suspend () -> Unit): Job? {
        return launchAction { lockUntilScreenResumedBlock(action) }
    }

    fun unlock() {
        job?.cancel()
        job = null
    }

    // The launched job holds the lock from its start.
    private suspend fun CoroutineScope.runLaunchAction(action: suspend CoroutineScope.() -> Unit) {
        job = coroutineContext[Job]
        action()
    }

    // The lock is never released.
    private suspend fun lockForeverBlock(action: suspend () -> Unit) {
        action()
    }

    private suspend fun lockUntilJobIsDoneBlock(action: suspend () -> Unit) {
        try {
            action()
        } finally {
            // This also runs when the action fails or is cancelled.
            job = null
        }
    }

    // Released once the screen is resumed after the action.
    private suspend fun lockUntilScreenResumedBlock(action: suspend () -> Unit) {
        action()
        fragmentLifecycle.resumedStateFlow.first { it }
        job = null
    }
}
