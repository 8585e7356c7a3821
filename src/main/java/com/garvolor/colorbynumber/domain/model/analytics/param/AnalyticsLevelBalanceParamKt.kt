package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.LevelBalance

// Counts are value classes; their raw int values go into the JSON, -1 meaning unlimited.
fun LevelBalance.toAnalytics(): String = buildString {
    append("{")
    append("\"Buckets\":").append(if (unlimitedBucketsEnabled) -1 else bucketsCount.value)
    append(",\"Hints\":").append(if (unlimitedHintsEnabled) -1 else hintsCount.value)
    // Mistaps, Longtaps and Zoom have no unlimited flag, so they always report the raw count.
    append(",\"Mistaps\":").append(misTapCount.value)
    append(",\"Longtaps\":").append(longTapCount.value)
    append(",\"Zoom\":").append(zoomCount.value)
    append("}")
}
