package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.time.Timestamp
import com.garvolor.colorbynumber.domain.model.GameInterruptedEvent
import kotlinx.coroutines.flow.Flow

/**
 * Tells the game when it is interrupted and resumed.
 */
interface IGameInterruptedInteractor {
    val isGameInterruptedFlow: Flow<GameInterruptedEvent>

    suspend fun onInterrupted(startedAt: Timestamp)

    suspend fun onResumed(startedAt: Timestamp)
}
