package com.garvolor.colorbynumber.domain.model.analytics.param

/**
 * Where the picture was resolved from: embedded, downloaded or cached.
 */
enum class AnalyticsStoreSource(val rawValue: String) {
    /**
     * Raw values are lowercase, unlike the capitalised constant names.
     */
    Embedded("embedded"),
    Downloaded("downloaded"),
    Cached("cached"),
}
