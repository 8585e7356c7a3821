package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events

/**
 * Receives callbacks that must run on the GL (render) thread.
 */
fun interface IGlDrawEventsListener {
    fun onGlDrawEvent(callback: () -> Unit)
}

/**
 * Hands a callback to every registered [IGlDrawEventsListener], which runs it on the GL thread.
 */
interface IGlDrawEventsProducer {
    fun sendEvent(callback: () -> Unit)
}

/**
 * Where [IGlDrawEventsListener]s register.
 */
interface IGlDrawEventsListenerRegistry {
    fun addEventListener(listener: IGlDrawEventsListener)

    fun removeEventListener(listener: IGlDrawEventsListener)
}

/** The listener side of the GL draw events, as the scene names it. */
typealias GlDrawEventsListener = IGlDrawEventsListener

/** The registry side of the GL draw events, as the scene names it. */
typealias IGlDrawEventsProvider = IGlDrawEventsListenerRegistry
