package com.garvolor.common.lifecycle

/**
 * A part whose state is kept across its screen being recreated: it registers with the
 * [ISavedStateTracker] under its [key], gives its current [state] and takes a saved one back in
 * [restoreState].
 */
interface StartTracker<T> {
    val key: TrackerKey

    val state: T

    fun restoreState(savedState: T)
}
