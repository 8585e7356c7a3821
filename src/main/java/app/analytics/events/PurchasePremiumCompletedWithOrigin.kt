/*
 * Uses the same event name, Purchase_Premium_Completed, as PurchasePremiumCompleted but adds the
 * PremiumTrigger label under Origin; Type stays fixed at Regular_AllOptions.
 */
package app.analytics.events

import app.info.model.PremiumTrigger
import app.info.model.Screen
import app.info.model.SubscriptionPeriod
import app.info.model.TrackedEvent

data class PurchasePremiumCompletedWithOrigin(
    val source: Screen,
    val period: SubscriptionPeriod,
    val origin: PremiumTrigger
) : TrackedEvent(
    "Purchase_Premium_Completed",
    mapOf(
        "Source" to source.label,
        "Origin" to origin.label,
        "Period" to period.label,
        "Type" to "Regular_AllOptions"
    )
)
