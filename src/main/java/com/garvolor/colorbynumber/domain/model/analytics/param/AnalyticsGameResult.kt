/*
 * Builds a JSON summary of one game's stats for analytics: prepareAnalyticsGameResult turns each
 * number into a string, wraps them in a private serializable holder and encodes it with the
 * default Json instance.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The SerialName keys fix the JSON field names, so renaming the properties leaves the output
 * unchanged.
 */
@Serializable
private data class AnalyticsGameResult(
    @SerialName("Hints") val hintsUsed: String,
    @SerialName("Buckets") val bucketsUsed: String,
    @SerialName("ColorChange") val colorChangeCount: String,
    @SerialName("CircleShapes") val shapesColoredByBrushCount: String,
    @SerialName("GoodEye") val goodEyeRewardCount: String,
)

fun prepareAnalyticsGameResult(
    hintsUsedCount: Int,
    bucketsUsedCount: Int,
    colorChangedCount: Int,
    shapesColoredByBrushPercent: Float,
    goodEyeRewardCount: Int
): String {
    /**
     * The brush share is a Float, so its string keeps a decimal: 40f becomes "40.0".
     */
    val analyticsGameResult = AnalyticsGameResult(
        hintsUsedCount.toString(),
        bucketsUsedCount.toString(),
        colorChangedCount.toString(),
        shapesColoredByBrushPercent.toString(),
        goodEyeRewardCount.toString()
    )
    /**
     * Yields compact JSON in declaration order, e.g. {"Hints":"2","Buckets":"0",...}.
     */
    return Json.encodeToString(analyticsGameResult)
}
