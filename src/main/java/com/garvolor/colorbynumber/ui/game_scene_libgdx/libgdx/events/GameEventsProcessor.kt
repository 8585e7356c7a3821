package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events

import gameevents.LabelState
import gameevents.IGameEventsListenerRegistry
import gameevents.IGameEventsProducer
import gameevents.PaintMode
import toothpick.InjectConstructor

@InjectConstructor
class GameEventsProcessor : IGameEventsListenerRegistry, IGameEventsProducer {

    /**
     * Duplicates are allowed; remove drops only the first match.
     */
    private val listeners = ArrayList<LabelState>()

    override fun addEventListener(listener: LabelState) {
        listeners.add(listener)
    }

    override fun removeEventListener(listener: LabelState) {
        listeners.remove(listener)
    }

    override fun sendEvent(gameEvent: PaintMode) {
        // Iterates the live list, so a listener must not add or remove listeners while handling an
        // event.
        listeners.forEach {
            it.onGameEvent(gameEvent)
        }
    }
}
