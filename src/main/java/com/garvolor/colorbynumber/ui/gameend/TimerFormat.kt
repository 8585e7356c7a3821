package com.garvolor.colorbynumber.ui.gameend

import com.garvolor.common.time.TimeOutSeconds

/**
 * A play time as the game end's timer shows it: "H:mm:ss" from an hour on, else "mm:ss".
 */
fun TimeOutSeconds.formatToTimer(): String {
    val hours = value / SECONDS_IN_HOUR
    val minutes = value % SECONDS_IN_HOUR / SECONDS_IN_MINUTE
    val seconds = value % SECONDS_IN_MINUTE
    return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%02d:%02d".format(minutes, seconds)
}

private const val SECONDS_IN_MINUTE = 60L
private const val SECONDS_IN_HOUR = 3600L
