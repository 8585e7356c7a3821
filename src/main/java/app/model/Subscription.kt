/*
 * Product record; the price is kept both as text and as a micro-amount.
 */
package app.model

data class Subscription(
    val productId: String,
    val price: String,
    val freeTrialPeriod: Int?,
    val priceMicroAmount: Long,
    val currencyCode: String
)
