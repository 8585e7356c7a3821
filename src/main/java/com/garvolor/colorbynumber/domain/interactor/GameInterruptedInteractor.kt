/*
 * Passes game interrupt and resume events, each tagged with the start timestamp, from callers of
 * onInterrupted and onResumed to a collector of isGameInterruptedFlow.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.GameInterruptedEvent
import com.garvolor.colorbynumber.domain.interactor.IGameInterruptedInteractor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import com.garvolor.common.time.Timestamp
import toothpick.InjectConstructor

@InjectConstructor
class GameInterruptedInteractor : IGameInterruptedInteractor {
    /**
     * Rendezvous: send suspends until a collector takes the event, so events are not buffered and
     * callers wait while nobody collects.
     */
    private val interruptChannel = Channel<GameInterruptedEvent>(Channel.RENDEZVOUS)
    /**
     * receiveAsFlow reads from one shared channel, so with several collectors each event reaches
     * only one of them.
     */
    private val interruptFlow = interruptChannel.receiveAsFlow()

    override val isGameInterruptedFlow: Flow<GameInterruptedEvent> = interruptFlow

    override suspend fun onInterrupted(startedAt: Timestamp) {
        val interruptEvent = GameInterruptedEvent(
            isInterrupted = true,
            startedAt = startedAt
        )
        interruptChannel.send(interruptEvent)
    }

    override suspend fun onResumed(startedAt: Timestamp) {
        val interruptEvent = GameInterruptedEvent(
            isInterrupted = false,
            startedAt = startedAt
        )
        interruptChannel.send(interruptEvent)
    }
}
