/*
 * Converts a domain subscription type into its analytics enum. The `when` is used as an
 * expression, so it must cover every SubscriptionType, and adding a type requires a branch here.
 */
@file:JvmName("AnalyticsSubscriptionItemIdKt")

package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.billing.SubscriptionType

/**
 * Maps a domain [SubscriptionType] to its analytics-side [AnalyticsSubscriptionItemId].
 */
fun SubscriptionType.toAnalyticsModel(): AnalyticsSubscriptionItemId = when (this) {
    SubscriptionType.WEEK -> AnalyticsSubscriptionItemId.WEEK
    SubscriptionType.MONTH -> AnalyticsSubscriptionItemId.MONTH
    SubscriptionType.YEAR -> AnalyticsSubscriptionItemId.YEAR
}
