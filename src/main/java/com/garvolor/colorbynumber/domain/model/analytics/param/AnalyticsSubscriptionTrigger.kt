package com.garvolor.colorbynumber.domain.model.analytics.param

/**
 * Why the subscription paywall was triggered.
 */
enum class AnalyticsSubscriptionTrigger(val value: String) {
    /**
     * Raw values join capitalised words with underscores, as in Subscription_Expired.
     */
    SubscriptionExpired("Subscription_Expired"),
    UnlockPremiumPicture("Unlock_Premium_Picture"),
    RemoveAds("Remove_Ads"),
}
