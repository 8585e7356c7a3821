/*
 * Translates the long-tap menu's close reason into the analytics enum, one branch per case, with
 * matching names on both sides.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

import longtap.LongTapMenuCloseReason

/**
 * The when is exhaustive without else, so adding a LongTapMenuCloseReason case needs a branch here
 * or the build fails.
 */
fun LongTapMenuCloseReason.toAnalyticsParam(): AnalyticsLongTapMenuClosedReason = when (this) {
    LongTapMenuCloseReason.Cancel -> AnalyticsLongTapMenuClosedReason.Cancel
    LongTapMenuCloseReason.Like -> AnalyticsLongTapMenuClosedReason.Like
    LongTapMenuCloseReason.Delete -> AnalyticsLongTapMenuClosedReason.Delete
    LongTapMenuCloseReason.Restart -> AnalyticsLongTapMenuClosedReason.Restart
    LongTapMenuCloseReason.Unlike -> AnalyticsLongTapMenuClosedReason.Unlike
}
