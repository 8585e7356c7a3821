/*
 * Describes one purchasable subscription: its product id, display price and titles, billing
 * period, optional trial length, numeric price amount and currency code.
 */
package subscription.model

data class SubscriptionItem(
    val productId: String,
    val price: String,
    val type: SubscriptionPeriod,
    val freeTrialPeriod: Int?,
    val title: String?,
    val trialTitle: String?,
    val priceMicroAmount: Long,
    val currencyCode: String,
)
