/*
 * Purchase-screen triggers as analytics values; rawValue is the exact string reported.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsInAppTrigger(val rawValue: String) {
    NoHints("No_Hints"),
    NoBuckets("No_Buckets"),
    Shop("Shop"),
    InfoBlockHeader("InfoBlock_Header");
}
