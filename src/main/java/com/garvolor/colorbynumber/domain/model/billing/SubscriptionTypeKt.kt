/*
 * Parses a string into a SubscriptionType by matching names without regard to case, so "Month" or
 * "MONTH" give MONTH and any other text gives null.
 */
@file:JvmName("SubscriptionTypeKt")

package com.garvolor.colorbynumber.domain.model.billing

fun String.toSubscriptionType(): SubscriptionType? {
    return when (this.lowercase()) {
        SubscriptionType.WEEK.name.lowercase() -> SubscriptionType.WEEK
        SubscriptionType.MONTH.name.lowercase() -> SubscriptionType.MONTH
        SubscriptionType.YEAR.name.lowercase() -> SubscriptionType.YEAR
        else -> null
    }
}
