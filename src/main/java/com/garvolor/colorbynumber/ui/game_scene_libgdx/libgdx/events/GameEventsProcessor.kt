/*
 * Fans game events out to registered listeners. One object acts as both registry and producer, so
 * listeners added through one interface receive what is sent through the other. Listeners are
 * called in registration order, and a listener added twice receives each event twice.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events

import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.GameEventsListener
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IGameEventsListenerRegistry
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IGameEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.GameEvent
import toothpick.InjectConstructor

@InjectConstructor
class GameEventsProcessor : IGameEventsListenerRegistry, IGameEventsProducer {

    private val listeners = ArrayList<GameEventsListener>()

    override fun addEventListener(listener: GameEventsListener) {
        listeners.add(listener)
    }

    override fun removeEventListener(listener: GameEventsListener) {
        // ArrayList.remove drops only the first matching entry, so a duplicate registration stays
        // active once.
        listeners.remove(listener)
    }

    override fun sendEvent(gameEvent: GameEvent) {
        listeners.forEach {
            it.onGameEvent(gameEvent)
        }
    }
}
