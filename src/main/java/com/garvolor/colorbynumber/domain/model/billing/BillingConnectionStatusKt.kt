/*
 * Only Connected counts as connected; the when has no else branch, so adding a status breaks
 * compilation until it is handled here.
 */
@file:JvmName("BillingConnectionStatusKt")

package com.garvolor.colorbynumber.domain.model.billing

fun BillingConnectionStatus.isConnected(): Boolean {
    return when (this) {
        BillingConnectionStatus.Connecting -> false
        BillingConnectionStatus.Connected -> true
        BillingConnectionStatus.Disconnected -> false
    }
}
