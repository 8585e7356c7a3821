/*
 * Reports a finished premium purchase with the source and period labels; Type is always the fixed
 * string Regular_AllOptions.
 */
package app.analytics.events

import app.info.model.Screen
import app.info.model.SubscriptionPeriod
import app.info.model.TrackedEvent

data class PurchasePremiumCompleted(
    val source: Screen,
    val period: SubscriptionPeriod
) : TrackedEvent(
    "Purchase_Premium_Completed",
    mapOf(
        "Source" to source.label,
        "Period" to period.label,
        "Type" to "Regular_AllOptions"
    )
)
