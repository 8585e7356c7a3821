package com.garvolor.colorbynumber.domain.model

/**
 * The highest completed-pictures count the player has reached.
 */
data class PictureCompletedCountRecord(val value: Int)
