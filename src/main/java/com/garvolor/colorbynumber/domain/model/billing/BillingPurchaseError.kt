/*
 * A closed set of purchase failure outcomes: General wraps any Throwable, and the other four are
 * fixed cases that carry no data.
 */
package com.garvolor.colorbynumber.domain.model.billing

sealed class BillingPurchaseError {
    data class General(val e: Throwable) :BillingPurchaseError()
    data object AlreadyOwned : BillingPurchaseError()
    data object InvalidState : BillingPurchaseError()
    data object Unavailable : BillingPurchaseError()
    data object UserCanceled : BillingPurchaseError()
}
