package com.garvolor.common.lifecycle

/**
 * Keeps the parts ([StartTracker]s) whose state is saved; each registers itself in its init().
 */
interface ISavedStateTracker {
    fun register(tracker: StartTracker<*>)
}
