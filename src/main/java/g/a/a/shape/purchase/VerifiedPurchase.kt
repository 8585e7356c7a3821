/*
 * Purchase status record in which every field has a default, so it can be built with no arguments.
 */
package g.a.a.shape.purchase

data class VerifiedPurchase(
    val isSubscribed: Boolean? = null,
    val expiresAt: String? = null,

    val countSubscriptionsWeek: Int = 0,
    val countSubscriptionsMonth: Int = 0,
    val countSubscriptionsYear: Int = 0,

    val lastSubscriptionType: String? = null,
    val isReceivedTrialPeriod: Boolean? = null,
)
