package com.garvolor.common.lifecycle

/**
 * The name a [StartTracker] registers its saved state under; one state per key.
 */
data class TrackerKey(val name: String)
