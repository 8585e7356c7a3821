package com.garvolor.colorbynumber.domain.utils

/**
 * Where the game screen leaves room for the audio ad icon: its size and its offset from the
 * top-left corner, in dp.
 */
interface IAdPosition {
    val iconSizeDp: Int
    val offsetXDp: Int
    val offsetYDp: Int
}
