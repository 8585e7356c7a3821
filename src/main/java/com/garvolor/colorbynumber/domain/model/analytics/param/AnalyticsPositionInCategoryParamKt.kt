/*
 * Formats a picture's position in its category for analytics in two string forms.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.PositionInCategory

/**
 * None becomes "0"; a Position gives its value as text, so 3 gives "3".
 */
fun PositionInCategory.toAnalyticsPosition(): String = when (this) {
    PositionInCategory.None -> "0"
    is PositionInCategory.Position -> value.toString()
}

/**
 * None becomes "None"; otherwise topTenImagesInSameCategory is formatted by its own toAnalytics.
 */
fun PositionInCategory.toAnalyticsTopPictures(): String = when (this) {
    PositionInCategory.None -> "None"
    is PositionInCategory.Position -> topTenImagesInSameCategory.toAnalytics()
}
