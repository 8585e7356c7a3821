package com.garvolor.colorbynumber.domain.model.analytics.param

/** Top-left badge (gift / ad / premium). */
internal enum class AnalyticsTopLeftTag(val rawValue: String) {
    Gift("gift"),
    Ad("ad"),
    Premium("premium"),
    /**
     * This is reported for TopLeftBadge.None, so the field is never empty.
     */
    None("none"),
}
