/*
 * Relays draw callbacks to registered listeners, acting as both registry and producer. The
 * callback is passed unchanged to each listener in registration order. Listeners decide whether
 * and when to run it, so a callback may run once per listener or not at all.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events

import javax.inject.Inject
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsListener
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsListenerRegistry
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer

class GlDrawEventsProcessor @Inject constructor(
) : IGlDrawEventsListenerRegistry, IGlDrawEventsProducer {

    private val listeners = ArrayList<IGlDrawEventsListener>()

    override fun addEventListener(listener: IGlDrawEventsListener) {
        listeners.add(listener)
    }

    override fun removeEventListener(listener: IGlDrawEventsListener) {
        listeners.remove(listener)
    }

    /**
     * The callback is not invoked here, only handed to each listener.
     */
    override fun sendEvent(callback: () -> Unit) {
        listeners.forEach {
            it.onGlDrawEvent(callback)
        }
    }
}
