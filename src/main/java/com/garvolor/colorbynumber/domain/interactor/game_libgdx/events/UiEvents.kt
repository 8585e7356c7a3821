package com.garvolor.colorbynumber.domain.interactor.game_libgdx.events

/**
 * An event the game scene sends to the screen's UI side (view model, interactors).
 */
interface UiEvent

/**
 * Receives the scene's [UiEvent]s.
 */
fun interface IUiEventListener {
    fun onEvent(gameEvent: UiEvent)
}

/**
 * Sends [UiEvent]s from the scene to every registered [IUiEventListener].
 */
interface IUiEventsProducer {
    fun sendEvent(gameEvent: UiEvent)
}

/**
 * Where [IUiEventListener]s register for the scene's UI events.
 */
interface IUiEventsProvider {
    fun addEventListener(listener: IUiEventListener)

    fun removeEventListener(listener: IUiEventListener)
}

/** The registry side of the UI events, as the processor names it. */
typealias IUiEventsListenerRegistry = IUiEventsProvider
