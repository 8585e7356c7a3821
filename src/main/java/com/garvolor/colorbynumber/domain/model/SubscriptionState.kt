/*
 * Closed set of subscription states (no connection, subscribed V1 or V2, or unsubscribed with an
 * expiry flag) that when-expressions can check exhaustively.
 */
package com.garvolor.colorbynumber.domain.model

sealed class SubscriptionState {
    data object NoConnection : SubscriptionState()

    sealed class Subscribed : SubscriptionState() {
        data object V1 : Subscribed()
        data object V2 : Subscribed()
    }
    data class Unsubscribed(val isExpired: Boolean) : SubscriptionState()
}
