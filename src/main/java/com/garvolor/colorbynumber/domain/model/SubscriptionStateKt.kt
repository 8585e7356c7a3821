/*
 * Derives yes/no answers from a SubscriptionState; both helpers are exhaustive when-expressions,
 * so a new state fails compilation until it is handled here, and Java callers see them on
 * SubscriptionStateKt.
 */
@file:JvmName("SubscriptionStateKt")

package com.garvolor.colorbynumber.domain.model

/**
 * Only Unsubscribed can report expiry, and it returns its own flag.
 */
fun SubscriptionState.isExpired(): Boolean {
    return when (this) {
        SubscriptionState.NoConnection,
        SubscriptionState.Subscribed.V1,
        SubscriptionState.Subscribed.V2 -> false

        is SubscriptionState.Unsubscribed -> isExpired
    }
}

/**
 * NoConnection counts as not subscribed, the same as Unsubscribed.
 */
fun SubscriptionState.isSubscribed(): Boolean {
    return when (this) {
        SubscriptionState.Subscribed.V1,
        SubscriptionState.Subscribed.V2 -> true

        is SubscriptionState.Unsubscribed,
        SubscriptionState.NoConnection -> false
    }
}
