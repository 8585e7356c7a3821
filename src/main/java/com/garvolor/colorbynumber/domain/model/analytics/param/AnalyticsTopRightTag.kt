/*
 * Wire strings for the top-right corner; Check and LikeCheck report completed and
 * liked-and-completed pictures.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

/** Top-right badge (like / completed / new). */
internal enum class AnalyticsTopRightTag(val rawValue: String) {
    Like("like"),
    Check("check"),
    LikeCheck("like_check"),
    New("new"),
    None("none"),
}
