/*
 * Models a store product as one of two closed kinds, one-time InApp or Subscription. Both share an
 * id, a display price, a numeric micro amount and a currency code, and only Subscription carries
 * an optional free-trial period.
 */
package com.garvolor.colorbynumber.domain.model.billing

import com.garvolor.common.time.FreeTrialPeriod

sealed class BillingProduct {
        abstract val productId: String
        /**
         * Display text for the price; the numeric value is kept separately in priceMicroAmount,
         * with currencyCode giving its unit.
         */
        abstract val price: String
        abstract val priceMicroAmount: Long
        abstract val currencyCode: String

        data class InApp(
                override val productId: String,
                override val price: String,
                override val priceMicroAmount: Long,
                override val currencyCode: String,
        ) : BillingProduct()

        data class Subscription(
                override val productId: String,
                override val price: String,
                override val priceMicroAmount: Long,
                override val currencyCode: String,
                val freeTrialDays: FreeTrialPeriod?,
        ) : BillingProduct()
}
