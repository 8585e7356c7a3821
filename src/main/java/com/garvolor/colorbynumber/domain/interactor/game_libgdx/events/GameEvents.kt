package com.garvolor.colorbynumber.domain.interactor.game_libgdx.events

/**
 * An event sent from the screen to the game scene (render side), handled on the render thread.
 */
interface GameEvent

/**
 * Receives [GameEvent]s.
 */
fun interface GameEventsListener {
    fun onGameEvent(gameEvent: GameEvent)
}

/**
 * Sends [GameEvent]s to every registered [GameEventsListener].
 */
interface IGameEventsProducer {
    fun sendEvent(gameEvent: GameEvent)
}

/**
 * Where [GameEventsListener]s register for game events.
 */
interface IGameEventsProvider {
    fun addEventListener(listener: GameEventsListener)

    fun removeEventListener(listener: GameEventsListener)
}

/** The registry side of the game events, as the processor names it. */
typealias IGameEventsListenerRegistry = IGameEventsProvider
