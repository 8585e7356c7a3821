package com.garvolor.colorbynumber.domain.model

/**
 * How many pictures the player has started.
 */
data class PictureStartedCount(val value: Int)
