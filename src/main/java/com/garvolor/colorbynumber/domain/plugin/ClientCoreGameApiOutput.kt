/*
 * Passes the core SDK's game interruption and resume callbacks to the app's interruption
 * interactor, each stamped with the time of the callback. Only the timestamp is passed on. The
 * interruption details and stats are not.
 */
package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.GameInterruption
import com.garvolor.vbplugin.domain.core.apis.GameInterruptStats
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApi
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApiOutput
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.colorbynumber.domain.interactor.IGameInterruptedInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ClientCoreGameApiOutput @Inject constructor(
    private val applicationScope: IApplicationScope,
    private val gameInterruptedInteractor: IGameInterruptedInteractor,
    private val dateTimeProvider: IDateTimeProvider,
) : ICoreGameApiOutput {
    override fun interrupted(interruption: GameInterruption) {
        // Read before launching so the timestamp marks when the callback arrived, not when the
        // coroutine runs.
        val currentTime = dateTimeProvider.currentTime
        // UNDISPATCHED runs the coroutine on the calling thread up to its first suspension, so
        // onInterrupted starts before interrupted() returns.
        applicationScope.launch(start = CoroutineStart.UNDISPATCHED) {
            gameInterruptedInteractor.onInterrupted(startedAt = currentTime)
        }
    }

    override fun resumed(
        interruption: GameInterruption,
        interruptStats: GameInterruptStats,
    ) {
        val currentTime = dateTimeProvider.currentTime
        // The same undispatched start makes onResumed begin before resumed() returns.
        applicationScope.launch(start = CoroutineStart.UNDISPATCHED) {
            gameInterruptedInteractor.onResumed(startedAt = currentTime)
        }
    }
}
