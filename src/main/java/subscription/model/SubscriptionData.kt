/*
 * Holds the optional week, month and year offers. Any offer that is absent stays null.
 */
package subscription.model

data class SubscriptionData(
    val weekSubscription: SubscriptionItem? = null,
    val monthSubscription: SubscriptionItem? = null,
    val yearSubscription: SubscriptionItem? = null
)
