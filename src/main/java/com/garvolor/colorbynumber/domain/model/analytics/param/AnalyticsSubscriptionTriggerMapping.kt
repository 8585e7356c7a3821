/*
 * Converts a domain paywall trigger into its analytics enum. As an expression, the `when` must
 * cover every SubscriptionTrigger.
 */
@file:JvmName("AnalyticsSubscriptionTriggerKt")

package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.billing.SubscriptionTrigger

/**
 * Maps a domain [SubscriptionTrigger] to its analytics-side
 * [AnalyticsSubscriptionTrigger].
 */
fun SubscriptionTrigger.toAnalyticsModel(): AnalyticsSubscriptionTrigger = when (this) {
    // Each branch pairs entries of the same name; only the analytics side carries the wire string,
    // such as `Subscription_Expired`.
    SubscriptionTrigger.SubscriptionExpired -> AnalyticsSubscriptionTrigger.SubscriptionExpired
    SubscriptionTrigger.UnlockPremiumPicture -> AnalyticsSubscriptionTrigger.UnlockPremiumPicture
    SubscriptionTrigger.RemoveAds -> AnalyticsSubscriptionTrigger.RemoveAds
}
