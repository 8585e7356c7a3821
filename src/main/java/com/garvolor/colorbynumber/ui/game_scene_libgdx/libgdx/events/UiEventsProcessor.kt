/*
 * Delivers UI events to registered listeners, acting as both registry and producer. Listeners
 * receive events in registration order. Dispatch works on a snapshot of the list, so listeners may
 * register or unregister from inside onEvent.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events

import javax.inject.Inject
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventListener
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsListenerRegistry
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.UiEvent

class UiEventsProcessor @Inject constructor(
) : IUiEventsListenerRegistry, IUiEventsProducer {

    private val listeners = ArrayList<IUiEventListener>()

    override fun addEventListener(listener: IUiEventListener) {
        listeners.add(listener)
    }

    override fun removeEventListener(listener: IUiEventListener) {
        listeners.remove(listener)
    }

    override fun sendEvent(gameEvent: UiEvent) {
        // Iterating a copy keeps changes made during dispatch from disturbing the loop. Such
        // changes take effect from the next event, and a removed listener still gets the current
        // one.
        ArrayList(listeners).forEach {
            it.onEvent(gameEvent)
        }
    }
}
