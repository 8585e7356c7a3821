/*
 * Names the three states a billing connection may be in.
 */
package com.garvolor.colorbynumber.domain.model.billing

enum class BillingConnectionStatus {
    Connecting,
    Connected,
    Disconnected
}
