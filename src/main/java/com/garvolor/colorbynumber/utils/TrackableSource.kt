package com.garvolor.colorbynumber.utils

/**
 * A screen as the screen tracker records it: the tracker tells screens apart by [rawValue].
 */
interface TrackableSource {
    val rawValue: String
}

/**
 * The source the screen tracker answers before any screen has reported its opening.
 */
val TRACKABLE_SOURCE_NONE: TrackableSource = object : TrackableSource {
    override val rawValue: String = "none"
}
