package com.garvolor.common.time

/**
 * A remaining time made ready for display: days and hours from one day up, else a text such as
 * "1:02:05", "1:05" or "42".
 */
sealed class FormattedInterval {
    data class DaysHoursInterval(val days: Int, val hours: Int) : FormattedInterval()

    data class TextInterval(val text: String) : FormattedInterval()
}
