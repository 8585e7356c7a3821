/*
 * Three subscription periods, whose names toSubscriptionType parses back.
 */
package com.garvolor.colorbynumber.domain.model.billing

enum class SubscriptionType {
    WEEK,
    MONTH,
    YEAR
}
