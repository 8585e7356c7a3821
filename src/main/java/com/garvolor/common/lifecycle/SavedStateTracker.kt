package com.garvolor.common.lifecycle

import javax.inject.Inject

/**
 * The app's [ISavedStateTracker]: holds the registered trackers by key, a later registration under
 * the same key replacing the earlier one.
 */
class SavedStateTracker @Inject constructor() : ISavedStateTracker {

    private val trackers = LinkedHashMap<TrackerKey, StartTracker<*>>()

    @Synchronized
    override fun register(tracker: StartTracker<*>) {
        trackers[tracker.key] = tracker
    }
}
