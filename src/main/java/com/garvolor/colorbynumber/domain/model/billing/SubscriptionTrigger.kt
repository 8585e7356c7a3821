/*
 * Three fixed values naming what triggered a subscription.
 */
package com.garvolor.colorbynumber.domain.model.billing

enum class SubscriptionTrigger {
    SubscriptionExpired,
    UnlockPremiumPicture,
    RemoveAds
}
