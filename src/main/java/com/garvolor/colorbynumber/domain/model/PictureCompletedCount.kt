package com.garvolor.colorbynumber.domain.model

/**
 * How many pictures the player has completed; remote config thresholds are compared against it.
 */
data class PictureCompletedCount(val value: Int) : Comparable<PictureCompletedCount> {
    override fun compareTo(other: PictureCompletedCount): Int = value.compareTo(other.value)
}
